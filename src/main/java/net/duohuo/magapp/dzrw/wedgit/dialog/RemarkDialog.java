/*
 * Centred dialog for entering a remark. The constructor inflates the layout, sizes the window to
 * 85% of screen width with wrapped height, and binds the cancel button, the confirm button and the
 * text field. Cancel closes the dialog, while callers read the field and handle confirm through
 * the two getters.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.NetworkUtils;

import net.duohuo.magapp.dzrw.R;

public class RemarkDialog extends Dialog {
    public LinearLayout rootLayout;
    public Button cancelButton;
    public Button confirmButton;
    public EditText remarkEdit;

    public RemarkDialog(Context context) {
        super(context, R.style.DialogTheme);
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_person_remark, null, false);
        setContentView(rootLayout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // 85% of screen width; for example, 1080 px gives (int) 918.0 = 918 px.
        window.setLayout((int) (NetworkUtils.getScreenWidth(context) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    /**
     * Runs from the constructor after setContentView, since every lookup searches rootLayout;
     * confirm gets no listener here and is left to the caller.
     */
    public final void initViews() {
        cancelButton = rootLayout.findViewById(R.id.btn_cancel);
        confirmButton = rootLayout.findViewById(R.id.btn_confirm);
        remarkEdit = rootLayout.findViewById(R.id.edit_remark);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public EditText getRemarkEdit() {
        return remarkEdit;
    }
}
