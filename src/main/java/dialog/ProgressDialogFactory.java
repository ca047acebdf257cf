package dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogFactory {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
