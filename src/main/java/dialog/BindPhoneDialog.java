package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Asks the user to bind a phone number: a title, a message, a "go" and a "cancel" button.
 */
public class BindPhoneDialog extends AlertDialog {

    public BindPhoneDialog(Context context) {
        super(context);
    }

    public void setContent(String title, String message, String go, String cancel) {
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, go, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, cancel, (DialogInterface.OnClickListener) null);
    }

    public Button getGoButton() {
        return getButton(BUTTON_POSITIVE);
    }

    public Button getCancelButton() {
        return getButton(BUTTON_NEGATIVE);
    }

    public void showInfo(String title, String message, String confirmText, String cancelText) {
        setContent(title, message, confirmText, cancelText);
        show();
    }

    public Button getConfirmButton() {
        return getGoButton();
    }
}
