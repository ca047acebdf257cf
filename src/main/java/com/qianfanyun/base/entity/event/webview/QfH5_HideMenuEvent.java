/*
 * Carries a tag plus two ints, type and hideMenu, set in the constructor. Both ints share one
 * type, so their argument order matters.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_HideMenuEvent {
    private String tag;
    private int type;
    private int hideMenu;

    public QfH5_HideMenuEvent(String tag, int type, int hideMenu) {
        this.tag = tag;
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
