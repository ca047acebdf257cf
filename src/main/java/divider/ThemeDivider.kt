/*
 * Resolves a divider drawable from the context's theme attributes and builds a fully transparent
 * fallback drawable.
 */
package divider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.fondesa.recyclerviewdivider.R

internal fun Context.resolveDividerDrawable(): Drawable? {
    // Reading index 0 of a one-attribute array; recycle runs after getDrawable so the TypedArray
    // is released while the drawable is still returned.
    val drawable = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerDrawable)).run {
        getDrawable(0).also { recycle() }
    }
    // The library attribute wins; android:listDivider is consulted only when it is absent, and
    // null results if neither resolves.
    if (drawable != null) return drawable
    return obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }
}

internal fun createEmptyDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)
