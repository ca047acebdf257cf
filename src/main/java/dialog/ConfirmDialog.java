package dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * The home pages' name for the two-button dialog.
 */
public class ConfirmDialog extends Custom2btnDialog {

    /**
     * Adds nothing to Custom2btnDialog; only the name differs.
     */
    public ConfirmDialog(Context context) {
        super(context);
    }
}
