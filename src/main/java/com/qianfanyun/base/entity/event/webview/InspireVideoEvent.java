package com.qianfanyun.base.entity.event.webview;

public class InspireVideoEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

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
