package com.qianfanyun.base.entity.event.forum;

public class CustomForumReplyEvent {
    private String tag;
    private String callbackParams;
    private int anonymous;
    private String callbackName;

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
