package com.qianfanyun.base.entity.event.webview;

public class QfH5_AddressEvent {
    private String tag;
    private String id;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public String getFunctionName() {
        return functionName;
    }
}
