/*
 * Forwards a view's click to a callback that takes no arguments, so the callback is never handed
 * the view.
 */
package helper;

import android.view.View;

public class ClickHelper {
    public void bind(View view, final OnClickCallback callback) {
        view.setOnClickListener(v -> callback.onClick());
    }

    public interface OnClickCallback {
        void onClick();
    }
}
