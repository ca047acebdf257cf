/*
 * Builds a centered, animated dialog for entering a page number, with the current page shown
 * alongside. Only the cancel button is wired here, to dismiss. The confirm button, the input field
 * and the page label are exposed through getters, so the caller can attach the confirm action and
 * read or fill the fields.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

public class JumpPageDialog extends Dialog {

    public Context context;
    public TextView cancelButton, confirmButton;
    public EditText pageEdit;
    public TextView currentPageText;
    public View contentView;

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public EditText getPageEdit() {
        return pageEdit;
    }

    public TextView getCurrentPageText() {
        return currentPageText;
    }

    public JumpPageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_forum_jump_page, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Both dimensions wrap the content, so the layout's own sizes decide how large the dialog
        // is.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are ignored, so the dialog closes through cancel, the back key or the
        // caller's confirm handler.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated contentView.
     */
    public final void initViews() {
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        pageEdit = contentView.findViewById(R.id.edit_page);
        currentPageText = contentView.findViewById(R.id.tv_forum_current_page);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
