package com.wangjing.utilslibrary;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class NetworkUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
