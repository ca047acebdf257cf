package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A line that shows an input warning in place.
 */
public class WarningView extends AppCompatTextView {

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the message and makes the view visible; nothing here hides it again.
     */
    public void showWarning(String message) {
        setText(message);
        setVisibility(VISIBLE);
    }
}
