package config;

/**
 * The app's fixed settings.
 */
public class AppConfig {

    /** The style of the app's tab rows: 2 bold titles with a half-width indicator, 3 bold with a rounded one. */
    public static final int TAB_STYLE = 3;
}
