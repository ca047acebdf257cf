package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the fill-info page.
 */
public class ClearableEditText extends EditText {

    /**
     * Only the XML constructor exists, so the view is made from layouts.
     */
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
