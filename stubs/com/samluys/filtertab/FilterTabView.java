package com.samluys.filtertab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the FilterTab library's filter bar (not served by a registry): a plain view that a layout can hold.
 */
public class FilterTabView extends LinearLayout {

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
