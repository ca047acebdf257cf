package com.qianfanyun.qfui.tablelayout;

/**
 * Told when a tab of a {@link QFSlidingTabLayout} is selected or tapped again.
 */
public interface OnTabSelectListener {
    /**
     * Called after the pager changes page, whether by a tab tap or a swipe.
     */
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onDoubleClick(int position);

    void onTabPublish(int position);
}
