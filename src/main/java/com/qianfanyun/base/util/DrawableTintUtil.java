/*
 * Tints a drawable in one colour.
 */
package com.qianfanyun.base.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints an icon in one colour.
 */
public class DrawableTintUtil {

    public static Drawable tint(Drawable drawable, int color) {
        // mutate() runs first so that the tint does not spread to other drawables sharing this
        // one's state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
