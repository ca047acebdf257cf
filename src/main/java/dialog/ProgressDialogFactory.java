package dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogFactory {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Outside touches don't close it; the back key still can unless it is made non-cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Whether the system's progress dialog style is used; the app has no style of its own. */
    public static boolean useSystemStyle() {
        return true;
    }
}
