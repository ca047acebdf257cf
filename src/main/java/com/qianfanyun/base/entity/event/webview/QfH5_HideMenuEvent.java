package com.qianfanyun.base.entity.event.webview;

public class QfH5_HideMenuEvent {
    private String tag;
    private int type;
    private int hideMenu;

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
