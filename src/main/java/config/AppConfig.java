package config;

import storage.StoragePaths;
import android.content.res.Resources;

/**
 * The app's fixed settings.
 */
public class AppConfig {

    /** The style of the app's tab rows: 2 bold titles with a half-width indicator, 3 bold with a rounded one. */
    public static final int TAB_STYLE = 3;

    /**
     * Not final, so it can be set at run time; it is 0 until then.
     */
    public static int SITE_ID = 0;
    /**
     * These folders sit under StoragePaths.ROOT and end in a slash, so a file name can be appended
     * directly.
     */
    public static final String COMPRESS_TEMP_PATH = StoragePaths.ROOT + "compress_temp/";
    public static final String AVATAR_COMPRESS_PATH = StoragePaths.ROOT + "avatar_compress/";
    public static final String AVATAR_DOWNLOAD_PATH = StoragePaths.ROOT + "avatar_download/";


    /** The screen width in pixels, sent with page requests. */
    public static String screenWidth = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);

    /** Appended to the web views' user agent. */
    public static final String USER_AGENT_SUFFIX = "dzrw";
}
