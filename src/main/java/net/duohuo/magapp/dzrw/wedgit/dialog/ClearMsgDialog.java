/*
 * Bottom sheet offering a clear-messages action: the constructor inflates the layout, pins the
 * window to the bottom at full screen width with a slide-up animation, then binds the two buttons.
 * Cancel closes the sheet by itself, while callers fetch the clear button through getClearButton
 * and attach their own click handler.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.NetworkUtils;

import net.duohuo.magapp.dzrw.R;

public class ClearMsgDialog extends Dialog {
    public LinearLayout rootLayout;
    public Button cancelButton;
    public Button clearButton;

    public ClearMsgDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Inflated without a parent so that setContentView owns the root; initViews searches
        // rootLayout, so it must be assigned first.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_clear_msg, null, false);
        setContentView(rootLayout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout(NetworkUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    /**
     * Must run after setContentView, because both lookups search the inflated root; the clear
     * button is left without a listener for the caller.
     */
    public final void initViews() {
        clearButton = rootLayout.findViewById(R.id.btn_clear_msg);
        cancelButton = rootLayout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public Button getClearButton() {
        return clearButton;
    }
}
