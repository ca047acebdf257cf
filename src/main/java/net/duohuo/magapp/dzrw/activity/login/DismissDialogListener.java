/*
 * Handles the confirm button of the tip dialog that RegisterCallback shows for ret 10004. A click
 * dismisses that dialog, posts a RefreshEvent on the application bus, then finishes the
 * registration page through the callback's activity field.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.view.View;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.wedgit.CommonDialog;

import event.RefreshEvent;

public class DismissDialogListener implements View.OnClickListener {
    private final RegisterCallback callback;
    private final CommonDialog dialog;

    public DismissDialogListener(RegisterCallback registerCallback, CommonDialog tipDialog) {
        this.callback = registerCallback;
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MyApplication.getBus().post(new RefreshEvent());
        callback.activity.finish();
    }
}
