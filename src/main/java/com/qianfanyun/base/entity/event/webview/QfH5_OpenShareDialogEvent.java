/*
 * Exposes only a tag, which starts null since nothing here sets it.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_OpenShareDialogEvent {
    private String tag;

    public String getTag() {
        return tag;
    }
}
