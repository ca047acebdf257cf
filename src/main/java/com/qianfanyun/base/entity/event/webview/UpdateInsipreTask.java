/*
 * Exposes only a tag through its getter; nothing here sets it.
 */
package com.qianfanyun.base.entity.event.webview;

public class UpdateInsipreTask {
    private String tag;

    public String getTag() {
        return tag;
    }
}
