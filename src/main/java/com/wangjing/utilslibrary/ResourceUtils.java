package com.wangjing.utilslibrary;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ActivityUtils.getContext().getString(resId);
    }

    public static boolean getBoolean(int resId) {
        return ActivityUtils.getContext().getResources().getBoolean(resId);
    }
}
