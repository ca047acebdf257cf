package com.qianfanyun.base.entity.event.webview;

public class QfH5_JumpBindMobileEvent {
    private String tag;
    private boolean bindSuccess;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }
}
