package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng SDK's platform enum (no registry serves Umeng): the platforms the app signs in with.
 */
public enum SHARE_MEDIA {
    QQ("qq"), WEIXIN("weixin"), SINA("sina");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
