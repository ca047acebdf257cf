/*
 * Draws a Drawable onto a canvas after moving it into the given rectangle.
 */
package divider

import android.graphics.Canvas
import android.graphics.drawable.Drawable

internal fun Drawable.drawInBounds(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
    // Bounds are overwritten and stay set after drawing.
    setBounds(left, top, right, bottom)
    draw(canvas)
}
