package com.wangjing.utilslibrary;

import android.os.Build;

public class NetworkUtils {

    /**
     * Whether the phone runs 64-bit code.
     */
    public static boolean isSupport64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
