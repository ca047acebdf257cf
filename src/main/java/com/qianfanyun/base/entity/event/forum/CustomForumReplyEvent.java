/*
 * Carries a tag, callback parameters, an int anonymous value and a callback name. All four are set
 * in the constructor, and there are no setters.
 */
package com.qianfanyun.base.entity.event.forum;

public class CustomForumReplyEvent {
    private String tag;
    private String callbackParams;
    /**
     * An int, not a boolean, so receivers compare it with a number.
     */
    private int anonymous;
    private String callbackName;

    public CustomForumReplyEvent(String tag, String callbackParams, int anonymous, String callbackName) {
        this.tag = tag;
        this.callbackParams = callbackParams;
        this.anonymous = anonymous;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
