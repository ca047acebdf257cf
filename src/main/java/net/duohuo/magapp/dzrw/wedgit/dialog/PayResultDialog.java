/*
 * Shows a full-width, centered dialog with two buttons whose actions the caller attaches through
 * the getters. Outside touches do not close it.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.wangjing.utilslibrary.NetworkUtils;

import net.duohuo.magapp.dzrw.R;

/**
 * 确认支付结果dialog
 *
 */

public class PayResultDialog extends Dialog {


    public Context context;

    public TextView leftButton;
    public TextView rightButton;

    /**
     * Looks the button up again only if the field is null. The constructor normally fills it, so
     * this usually returns the cached view.
     */
    public TextView getLeftButton() {
        if(leftButton == null) {
            leftButton = findViewById(R.id.leftBtn);
        }
        return leftButton;
    }

    public TextView getRightButton() {
        if(rightButton == null){
            rightButton = findViewById(R.id.rightBtn);
        }
        return rightButton;
    }


    public PayResultDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_surepayresult);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width equals the screen width in pixels, so the dialog spans edge to edge.
        window.setLayout(NetworkUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗体宽度
        setCanceledOnTouchOutside(false);
        leftButton =  findViewById(R.id.leftBtn);
        rightButton = findViewById(R.id.rightBtn);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
