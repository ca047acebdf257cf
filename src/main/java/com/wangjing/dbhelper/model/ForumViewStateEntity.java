/*
 * Carries one saved vertical scroll offset, which is 0 until set.
 */
package com.wangjing.dbhelper.model;

public class ForumViewStateEntity {
    private int scrollY;

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getScrollY() {
        return scrollY;
    }
}
