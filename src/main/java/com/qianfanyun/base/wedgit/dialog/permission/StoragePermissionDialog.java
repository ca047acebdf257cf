package com.qianfanyun.base.wedgit.dialog.permission;

import android.content.Context;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import net.duohuo.magapp.dzrw.R;

/**
 * Explains why the storage permission is needed before the system asks for it.
 */
public class StoragePermissionDialog extends Custom2btnDialog {

    /**
     * Only builds the texts. Showing the dialog and asking for the permission are left to the
     * caller.
     */
    public StoragePermissionDialog(Context context, String purpose) {
        super(context);
        ((TextView) findViewById(R.id.tv_confirm_content)).setText("需要存储权限，用于" + purpose);
        // Replaces the texts from the parent's layout. The purpose is appended to the message.
        getConfirmButton().setText("开启");
        getCancelButton().setText("取消");
    }
}
