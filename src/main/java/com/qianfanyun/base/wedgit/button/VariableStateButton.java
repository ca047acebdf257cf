package com.qianfanyun.base.wedgit.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The login pages' main button; its look follows its state (see the layouts' selector).
 */
public class VariableStateButton extends AppCompatButton {

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A button that can't be pressed yet is shown faded.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Not clickable shows at alpha 0.5, clickable at 1. The enabled state is left unchanged.
        setAlpha(clickable ? 1f : 0.5f);
    }

    public void setBgColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // 14 dp in pixels, e.g. density 3 gives a 42 px radius. This replaces the layout's
        // background, selector included.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 14);
        background.setColor(color);
        setBackground(background);
    }
}
