/*
 * Reads screen metrics from the context; dp2px multiplies by density and rounds, so 10 dp at
 * density 2.75 gives 28 px.
 */
package com.wangjing.utilslibrary;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
