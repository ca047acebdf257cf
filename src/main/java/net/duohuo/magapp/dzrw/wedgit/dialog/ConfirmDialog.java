/*
 * The Builder keeps a layout id, a theme, a cancelable flag, and two SparseArrays keyed by view
 * id: one for texts, one for listeners. build() sets the layout on a new dialog. For each id that
 * has a text, it sets that TextView's text and attaches the listener stored under the same id, or
 * null if there is none. A listener is applied only where a text exists, which both button setters
 * ensure.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog of a given layout whose text views get the given texts and click listeners; built by {@link Builder}.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Private, so a ConfirmDialog can only come from Builder.build().
     */
    private ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private int layout;
        private int theme;
        /**
         * The dialog closes on back unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private final SparseArray<String> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setText(int viewId, String text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeButton(int viewId, String text, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return setText(viewId, text);
        }

        public Builder setPositiveButton(int viewId, String text, View.OnClickListener listener) {
            // Stores exactly what the negative button stores; the two differ only in the view id
            // the caller passes.
            return setNegativeButton(viewId, text, listener);
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(context, theme);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < texts.size(); i++) {
                // Each text key must name a TextView in the layout passed to setContentView.
                TextView view = dialog.findViewById(texts.keyAt(i));
                view.setText(texts.valueAt(i));
                view.setOnClickListener(listeners.get(texts.keyAt(i)));
            }
            // Returned without being shown; the caller calls show().
            return dialog;
        }
    }
}
