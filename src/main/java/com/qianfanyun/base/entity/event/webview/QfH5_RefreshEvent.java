/*
 * Exposes only a tag. Nothing in this class assigns it, so it starts null.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_RefreshEvent {
    private String tag;

    public String getTag() {
        return tag;
    }
}
