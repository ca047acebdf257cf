/*
 * Carries a tag and a callback name, both set in the constructor, the same fields as
 * PostSideEvent.
 */
package com.qianfanyun.base.entity.event.webview;

public class PostThreadEvent {
    private String tag;
    private String functionName;

    public PostThreadEvent(String tag, String functionName) {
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
