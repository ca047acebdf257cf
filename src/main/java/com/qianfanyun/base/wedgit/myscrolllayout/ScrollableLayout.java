/*
 * Lets the first child, a header, scroll off the top until only toolbarHeight of it is left, and
 * only then lets the content below take the drag. onMeasure works out maxY from the header and
 * makes the layout maxY taller than its slot. onInterceptTouchEvent decides when a vertical drag
 * belongs to this layout, and onTouchEvent turns it into scrollBy. scrollTo clamps every scroll to
 * 0..maxY and reports progress. Collapsing goes ahead while room is left, but expanding waits
 * until the helper says the inner list is at its top.
 */
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away (down to the toolbar height) before the
 * content below it scrolls.
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Holds the scrollable view the page registers; isTop decides whether a downward drag may
     * reopen the header.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    /**
     * dragging is reset on each down and set on moves; it is what onInterceptTouchEvent returns.
     */
    private boolean canScroll = true, dragging;
    private int toolbarHeight, maxY;
    private float lastY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setToolbarHeight(int toolbarHeight) {
        // maxY is only worked out in onMeasure, so a new height needs a fresh layout pass.
        this.toolbarHeight = toolbarHeight;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // An UNSPECIFIED height lets the header take its full natural height, so maxY is its
            // real overflow above the toolbar.
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxY = Math.max(0, header.getMeasuredHeight() - toolbarHeight);
        }
        // Example: slot 1000, header 400 and toolbar 100 give maxY 300 and a measured height of
        // 1300, so after scrolling 300 the last 1000 of the children are on screen.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY,
                MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && canScroll) {
            float dy = lastY - ev.getY();
            // lastY is not moved on MOVE here, so dy is the whole travel since the down, and dy >
            // 0 is a finger moving up, which collapses.
            dragging = Math.abs(dy) > touchSlop && (dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && canScroll) {
            // lastY is only set on down and below, so the first move after taking over scrolls by
            // the distance from that point.
            scrollBy(0, (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy ends here too, so every scroll is held to 0..maxY; with maxY 300, y 350 gives
        // 300 and y -20 gives 0.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        // Nothing is reported when the header is no taller than the toolbar.
        if (onScrollListener != null && maxY > 0) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
