/*
 * Carries a tag, a boolean for whether binding succeeded, and a callback name. All three are set
 * in the constructor and read through getters.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_JumpBindMobileEvent {
    private String tag;
    private boolean bindSuccess;
    private String functionName;

    public QfH5_JumpBindMobileEvent(String tag, boolean bindSuccess, String functionName) {
        this.tag = tag;
        this.bindSuccess = bindSuccess;
        this.functionName = functionName;
    }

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
