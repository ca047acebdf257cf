package com.wangjing.utilslibrary;

import android.content.res.Resources;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ActivityUtils.getContext().getString(resId);
    }

    /**
     * A bool resource, or a string resource holding "true" / "false".
     */
    public static boolean getBoolean(int resId) {
        Resources resources = ActivityUtils.getContext().getResources();
        // The type is checked first so one id can name either a bool or a string.
        if ("bool".equals(resources.getResourceTypeName(resId))) {
            return resources.getBoolean(resId);
        }
        // parseBoolean ignores case and gives false for any text other than "true".
        return Boolean.parseBoolean(resources.getString(resId));
    }
}
