/*
 * Contract for choosing a divider's Drawable from the grid layout and that divider.
 */
package divider

import android.graphics.drawable.Drawable
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

interface DividerDrawableProvider {

    fun provideDrawable(grid: Grid, divider: Divider): Drawable
}
