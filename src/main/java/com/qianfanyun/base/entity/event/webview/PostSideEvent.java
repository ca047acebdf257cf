/*
 * Carries a tag and a callback name, both fixed in the constructor. PostThreadEvent has exactly
 * the same fields.
 */
package com.qianfanyun.base.entity.event.webview;

public class PostSideEvent {
    private String tag;
    private String functionName;

    public PostSideEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
