/*
 * Shows a notice with a title, a body and one button, all filled in by showDisclaimer. Because
 * cancelling is turned off, the dialog can only close through the listener the caller attaches
 * with setOkListener.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

/**
 * 免责声明
 */
public class DisclaimerDialog extends Dialog {

    public TextView titleText;
    public TextView contentText;
    public Button okButton;

    public DisclaimerDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public DisclaimerDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_disclaimer);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.btn_ok);

        // This blocks both the back key and outside touches. Closing therefore depends on the ok
        // button's listener, and that button has no handler until setOkListener is called.
        setCancelable(false);
    }

    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void showDisclaimer(String title, String content, String button) {
        titleText.setText(title);
        contentText.setText(content);
        okButton.setText(button);
        show();
    }

}
