package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;

import net.duohuo.magapp.dzrw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for consent to the service and privacy agreements before an action that needs it.
 */
public class PrivacyConfirmDialog extends AlertDialog {

    public PrivacyConfirmDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.privacy_confirm_message));
    }

    /**
     * Shows the dialog; agreeing runs the action.
     */
    public void show(Function0<Unit> onAgree) {
        // The buttons are set on each show, so the latest onAgree replaces the earlier one.
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.privacy_agree), (dialog, which) -> onAgree.invoke());
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.privacy_disagree), (dialog, which) -> dismiss());
        // Calls the no-argument Dialog.show, not this method.
        show();
    }
}
