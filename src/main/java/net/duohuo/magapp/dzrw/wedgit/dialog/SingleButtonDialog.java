/*
 * One-button message dialog with a title, body text and an OK button. The constructors set the
 * content view and bind the three views. Each setter returns this, so calls can be chained from
 * create, as in create(ctx).setTitleText(..).setOkText(..). The OK button has no listener of its
 * own, so without setOkClickListener a tap on it does not close the dialog.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

public class SingleButtonDialog extends Dialog {
    public TextView contentView;
    public Button okButton;
    public TextView titleView;
    public String contentText; // 内容
    public String buttonText; // 按钮文字
    public String titleText; // 标题文字

    public static SingleButtonDialog create(Context context) {
        return new SingleButtonDialog(context);
    }

    public TextView getTitleView(){
        return titleView;
    }

    public SingleButtonDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    /**
     * Every setter below depends on this having run, since it sets the content view and fills the
     * three view fields.
     */
    public final void initViews(){
        setContentView(R.layout.dialog_custom_one_button);
        contentView = findViewById(R.id.content);
        okButton = findViewById(R.id.ok);
        titleView = findViewById(R.id.title);
    }

    /**
     * The listener replaces any earlier one; to close the dialog on OK it must call dismiss
     * itself.
     */
    public SingleButtonDialog setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }

    public SingleButtonDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public SingleButtonDialog setOkText(String content) {
        okButton.setText(content);
        return this;
    }


    public SingleButtonDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public SingleButtonDialog setContentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public SingleButtonDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Lets a caller choose another theme; this constructor binds the views itself.
     */
    public SingleButtonDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

}
