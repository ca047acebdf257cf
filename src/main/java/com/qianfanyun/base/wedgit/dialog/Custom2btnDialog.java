/*
 * The constructor inflates dialog_custom2btn and looks up the message and both buttons once.
 * showInfo sets all three texts and shows the dialog. Callers attach click behaviour through the
 * two getters, and subclasses may instead set the texts in their own constructor.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

/**
 * A message with a confirm and a cancel button; the caller wires the buttons.
 */
public class Custom2btnDialog extends Dialog {
    /**
     * Looked up after setContentView in the constructor; before that call, findViewById would find
     * nothing.
     */
    private final TextView contentView, confirmButton, cancelButton;

    public Custom2btnDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_custom2btn);
        contentView = findViewById(R.id.tv_confirm_content);
        confirmButton = findViewById(R.id.btn_confirm_ok);
        cancelButton = findViewById(R.id.btn_confirm_cancel);
    }

    public void showInfo(String message, String confirmText, String cancelText) {
        contentView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        show();
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
