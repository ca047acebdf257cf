/*
 * Exposes fromTag and a callback name through getters. Neither is assigned here, so both start
 * null.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_jumpNewWebviewEvent {
    private String fromTag;
    private String functionName;

    public String getFromTag() {
        return fromTag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
