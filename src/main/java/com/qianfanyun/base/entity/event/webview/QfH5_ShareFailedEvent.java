package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public String getFailedReason() {
        return failedReason;
    }
}
