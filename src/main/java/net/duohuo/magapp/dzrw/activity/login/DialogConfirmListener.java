/*
 * Confirm-button handler for the phone-already-registered dialog. It clears the phone field and
 * closes the dialog; for captcha requests it also fetches a new captcha with the stored sessKey
 * and empties both code fields.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.view.View;

public class DialogConfirmListener implements View.OnClickListener {

    private final BindPhoneCallback callback;

    public DialogConfirmListener(BindPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.etPhone.setText("");
        callback.activity.confirmDialog.dismiss();
        if (!callback.fromSms) {
            callback.activity.getAllowOpenImageVerify_v5(callback.activity.sessKey);
            callback.activity.etChecksms.setText("");
            callback.activity.etCheck.setText("");
        }
    }
}
