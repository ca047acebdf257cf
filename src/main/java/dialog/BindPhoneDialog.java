package dialog;

import android.content.Context;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import net.duohuo.magapp.dzrw.R;

/**
 * A two-button dialog with a title above its message (asking to bind a phone, to confirm leaving, ...).
 */
public class BindPhoneDialog extends Custom2btnDialog {

    public BindPhoneDialog(Context context) {
        super(context);
    }

    /** Fills the dialog; the caller shows it. */
    public void setContent(String title, String message, String confirmText, String cancelText) {
        ((TextView) findViewById(R.id.tv_confirm_content)).setText(title + "\n\n" + message);
        // Title and message share the one text view above, separated by a blank line.
        getConfirmButton().setText(confirmText);
        getCancelButton().setText(cancelText);
    }

    public void showInfo(String title, String message, String confirmText, String cancelText) {
        // The content is set before show(), so the dialog never appears with earlier text.
        setContent(title, message, confirmText, cancelText);
        show();
    }
}
