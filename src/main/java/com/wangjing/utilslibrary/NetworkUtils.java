/*
 * Device and screen helpers, read from Build and the display metrics.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.os.Build;

public class NetworkUtils {

    /**
     * Whether the phone runs 64-bit code.
     */
    public static boolean isSupport64Bit() {
        // The list is empty on devices that only run 32-bit code.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 16dp at density 2.75 is 44.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isXiaomi() {
        // The maker name is compared ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
