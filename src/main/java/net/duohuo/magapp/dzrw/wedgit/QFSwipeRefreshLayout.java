/*
 * Adds nothing to SwipeRefreshLayout, so the pull gesture, the spinner and the OnRefreshListener
 * calls all behave exactly as in that class.
 */
package net.duohuo.magapp.dzrw.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class QFSwipeRefreshLayout extends SwipeRefreshLayout {

    public QFSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
