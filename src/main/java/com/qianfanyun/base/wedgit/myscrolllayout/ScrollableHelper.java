package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

/**
 * Knows the list under a collapsing header, so the header collapses before the list scrolls and opens only
 * once the list is back at its top.
 */
public class ScrollableHelper {
    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when no container or view is set, or when the view cannot scroll further up (-1 is
     * upward).
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
