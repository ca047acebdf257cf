package com.qianfanyun.base.wedgit.dialog.permission;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

/**
 * Explains why the storage permission is needed before the system asks for it; the caller wires the buttons.
 */
public class StoragePermissionDialog extends Dialog {
    private final TextView confirmButton, cancelButton;

    public StoragePermissionDialog(Context context, String purpose) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_storage_permission);
        ((TextView) findViewById(R.id.tv_permission_purpose)).setText("需要存储权限，用于" + purpose);
        confirmButton = findViewById(R.id.btn_permission_open);
        cancelButton = findViewById(R.id.btn_permission_cancel);
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
