/*
 * Exposes a tag, an int state, the jsonUrls string and a callback name through getters. There is
 * no constructor or setter, so within this class the fields keep their defaults of null and 0.
 */
package com.qianfanyun.base.entity.event.webview;

public class JsUploadEvent {
    private String tag;
    private int state;
    private String jsonUrls;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public int getState() {
        return state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public String getFunctionName() {
        return functionName;
    }
}
