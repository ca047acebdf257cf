package statusbar;

import android.app.Activity;
import android.view.View;

/**
 * The status bar: its height, and whether its icons and text are light (on dark pages) or dark.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the system has no such dimension, and the height is then 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarLightFont(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag asks for dark icons, so clearing it gives light ones. Only that bit changes,
        // and the other system UI flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarDarkFont(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
