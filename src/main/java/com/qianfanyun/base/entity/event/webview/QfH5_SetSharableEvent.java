/*
 * Exposes a tag and an int hide. Nothing here assigns them, so they start as null and 0.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetSharableEvent {
    private String tag;
    private int hide;

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}
