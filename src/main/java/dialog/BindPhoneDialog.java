package dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A two-button dialog with a title above its message.
 */
public class BindPhoneDialog extends Custom2btnDialog {

    public BindPhoneDialog(Context context) {
        super(context);
    }

    public void showInfo(String title, String message, String confirmText, String cancelText) {
        showInfo(title + "\n\n" + message, confirmText, cancelText);
    }
}
