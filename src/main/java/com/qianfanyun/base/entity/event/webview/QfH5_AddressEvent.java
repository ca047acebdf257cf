/*
 * Carries a tag, id and a callback name, all Strings set in the constructor, so arguments passed
 * in the wrong order still compile.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_AddressEvent {
    private String tag;
    private String id;
    private String functionName;

    public QfH5_AddressEvent(String tag, String id, String functionName) {
        this.tag = tag;
        this.id = id;
        this.functionName = functionName;
    }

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
