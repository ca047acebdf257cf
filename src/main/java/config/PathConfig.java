package config;

import com.wangjing.utilslibrary.ActivityUtils;

public class PathConfig {
    /** Where the web views keep their cache. */
    public static String getWebCachePath() {
        // Inside the app's cache folder, which the system may clear when space runs low.
        return ActivityUtils.getContext().getCacheDir().getAbsolutePath() + "/webcache";
    }
}
