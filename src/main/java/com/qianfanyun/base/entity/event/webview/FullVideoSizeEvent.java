/*
 * Exposes a tag and an int width and height through getters. Nothing here assigns them, so they
 * start as null, 0 and 0.
 */
package com.qianfanyun.base.entity.event.webview;

public class FullVideoSizeEvent {
    private String tag;
    private int width;
    private int height;

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
