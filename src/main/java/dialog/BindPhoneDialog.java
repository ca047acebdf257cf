package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button prompt: a title, a message, a confirm button (the first) and a cancel button (the second).
 */
public class BindPhoneDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public BindPhoneDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = text(context, root, 0);
        messageView = text(context, root, 0);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        confirmButton = text(context, buttons, 1);
        cancelButton = text(context, buttons, 1);
        confirmButton.setTextColor(Color.parseColor("#507daf"));
        setContentView(root);
    }

    private static TextView text(Context context, LinearLayout parent, float weight) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        parent.addView(view, new LinearLayout.LayoutParams(weight == 0 ? -1 : 0, -2, weight));
        return view;
    }

    /** Fills the texts; show() opens it. */
    public void setContent(String title, String message, String confirmText, String cancelText) {
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
    }

    /** Fills the texts and opens the dialog. */
    public void showInfo(String title, String message, String confirmText, String cancelText) {
        setContent(title, message, confirmText, cancelText);
        show();
    }

    public View getConfirmButton() {
        return confirmButton;
    }

    public View getCancelButton() {
        return cancelButton;
    }
}
