package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with two buttons; {@link #showInfo} fills and shows it, the caller wires the buttons.
 */
public class Custom2btnDialog extends Dialog {

    private final TextView contentView;
    private final Button positiveButton;
    private final Button negativeButton;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = new TextView(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        root.addView(contentView);
        root.addView(positiveButton);
        root.addView(negativeButton);
        setContentView(root);
    }

    public void showInfo(String content, String positive, String negative) {
        contentView.setText(content);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getConfirmButton() {
        return positiveButton;
    }

    public Button getCancelButton() {
        return negativeButton;
    }
}
