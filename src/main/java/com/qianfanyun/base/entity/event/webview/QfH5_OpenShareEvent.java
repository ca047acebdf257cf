/*
 * Carries a tag and an int platform, both set in the constructor and read back through getters.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_OpenShareEvent {
    private String tag;
    private int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
