/*
 * Supplies one fixed Drawable for every divider, whatever grid and divider are passed in.
 */
package divider

import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

class ConstantDrawableProvider(private val drawable: Drawable) : DividerDrawableProvider {

    override fun provideDrawable(grid: Grid, divider: Divider): Drawable = drawable

    /**
     * Returns the same drawable instance that every provideDrawable call hands out.
     */
    @VisibleForTesting
    fun getDrawable() = drawable
}
