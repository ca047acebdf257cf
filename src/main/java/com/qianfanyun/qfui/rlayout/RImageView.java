package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view for round icons.
 */
public class RImageView extends AppCompatImageView {

    /**
     * Only the attribute constructor exists, so this view can only be created with attributes, as
     * when inflated.
     */
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
