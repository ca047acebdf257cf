/*
 * Builds one equal-width text tab per page of a ViewPager's adapter, listens to the pager, and
 * draws a rounded bar under the selected tab. The index current is the shared state: setViewPager
 * seeds it from the pager, onPageSelected moves it, updateTabs marks that tab selected and bold,
 * and onDraw places the bar under it. A tap on another tab only moves the pager, and the tab row
 * catches up through onPageSelected. Indicator setters take dp, store pixels and redraw.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page title, with an indicator under the selected one.
 */
public class QFSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private int current, textBold, indicatorStyle;
    private float indicatorCornerRadius, indicatorHeight, marginLeft, marginTop, marginRight, marginBottom;
    private boolean widthEqualTitle, widthHalfTitle;

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to this view's width, so the weight-1 tabs split it
        // equally.
        setFillViewport(true);
        // Lets onDraw run, so the indicator gets painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Default bar height of 2dp, in pixels.
        indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(0xFF4B8DFF);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps a repeated setViewPager call from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // No adapter means no tabs; each call clears and rebuilds them.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Selected tabs show dark text and the others grey; updateTabs switches them through
            // setSelected.
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF333333, 0xFF999999}));
            tab.setOnClickListener(v -> {
                // Tapping the selected tab reports a reselect; with no listener set it goes to
                // setCurrentItem for the page already shown.
                if (position == current && onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                } else {
                    // The pager then calls onPageSelected, which updates current and the tab
                    // states.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        // Stored in pixels: 2 at density 3 gives 6.
        this.indicatorCornerRadius = indicatorCornerRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean widthEqualTitle) {
        this.widthEqualTitle = widthEqualTitle;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean widthHalfTitle) {
        this.widthHalfTitle = widthHalfTitle;
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        marginLeft = left * density;
        marginTop = top * density;
        marginRight = right * density;
        marginBottom = bottom * density;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == current);
            // Only the selected tab turns bold, and only when textBold is 1; any other value
            // leaves every tab normal.
            tab.setTypeface(textBold == 1 && i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null when current is out of range, as with no tabs, and then no bar is
        // drawn.
        TextView tab = (TextView) tabsContainer.getChildAt(current);
        if (tab == null) {
            return;
        }
        float width = tab.getWidth();
        if (widthEqualTitle || widthHalfTitle) {
            float titleWidth = tab.getPaint().measureText(tab.getText().toString());
            // Half wins when both flags are set.
            width = widthHalfTitle ? titleWidth / 2 : titleWidth;
        }
        // Example: a tab at 100 and 200 wide with an 80 title and no margins gives a bar from 160
        // to 240; marginLeft 10 moves the left to 170, while the right end subtracts it again and
        // stays at 240.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2 + marginLeft;
        float bottom = getHeight() - marginBottom;
        // The top never goes above marginTop, even when the bar height would reach past it.
        canvas.drawRoundRect(left, Math.max(marginTop, bottom - indicatorHeight), left + width - marginLeft - marginRight,
                bottom, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateTabs();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
