package config;

import android.content.res.Resources;

/**
 * The app's fixed settings.
 */
public class AppConfig {

    /** The style of the app's tab rows: 2 bold titles with a half-width indicator, 3 bold with a rounded one. */
    public static final int TAB_STYLE = 3;

    /** The screen width in pixels, sent with page requests. */
    public static String screenWidth = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);

    /** Appended to the web views' user agent. */
    public static final String USER_AGENT_SUFFIX = "dzrw";
}
