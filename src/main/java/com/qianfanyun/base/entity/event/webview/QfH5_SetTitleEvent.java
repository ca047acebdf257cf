/*
 * Exposes only a tag, which is unassigned here and starts null.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetTitleEvent {
    private String tag;

    public String getTag() {
        return tag;
    }
}
