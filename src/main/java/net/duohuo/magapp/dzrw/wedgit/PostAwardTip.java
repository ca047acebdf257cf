/*
 * Adds nothing to AppCompatTextView, so it shows whatever text and style its layout gives it.
 */
package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class PostAwardTip extends AppCompatTextView {
    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
