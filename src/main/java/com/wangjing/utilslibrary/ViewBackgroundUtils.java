package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewBackgroundUtils {

    /** A background of one colour with rounded corners (radius in pixels). */
    public static void setRoundBackground(View view, int color, int radius) {
        // A new drawable each call, so views never share one background's state.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
