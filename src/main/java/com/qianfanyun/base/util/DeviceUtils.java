package com.qianfanyun.base.util;

import android.os.Build;

/**
 * The phone's system and maker, as the debug screen shows them.
 */
public class DeviceUtils {

    public static String getOsName() {
        // RELEASE is the user-visible version, so "13" gives "Android 13".
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
