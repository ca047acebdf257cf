/*
 * Exposes a tag and an int hideOut through getters. Neither is assigned here, so they start as
 * null and 0.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetOutOpenEvent {
    private String tag;
    private int hideOut;

    public String getTag() {
        return tag;
    }

    public int getHideOut() {
        return hideOut;
    }
}
