package com.qianfanyun.base.entity.event.webview;

public class PostSideEvent {
    private String tag;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
