/*
 * Carries a tag, an int type and a callback name, set in the constructor and read through getters.
 * PreloadInspireEvent has the same three fields.
 */
package com.qianfanyun.base.entity.event.webview;

public class InspireVideoEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

    public InspireVideoEvent(String tag, int type, String jsCallbackName) {
        this.tag = tag;
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
