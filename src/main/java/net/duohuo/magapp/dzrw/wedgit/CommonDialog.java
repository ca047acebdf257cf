package net.duohuo.magapp.dzrw.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A message with a confirm and a cancel button; the caller sets what the buttons do.
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Shows the message with the two button texts.
     */
    public void setContent(String content, String confirm, String cancel) {
        setMessage(content);
        // The buttons get no listener, so a tap only closes the dialog; callers attach behaviour
        // through the button getters after show.
        setButton(BUTTON_POSITIVE, confirm, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, cancel, (DialogInterface.OnClickListener) null);
        show();
    }

    public Button getConfirmButton() {
        // AlertDialog returns null here until the dialog has been shown.
        return getButton(BUTTON_POSITIVE);
    }

    public Button getCancelButton() {
        return getButton(BUTTON_NEGATIVE);
    }

    /**
     * Shows the message with one confirm button.
     */
    public void showInfo(String content, String confirm) {
        setMessage(content);
        setButton(BUTTON_POSITIVE, confirm, (DialogInterface.OnClickListener) null);
        show();
    }
}
