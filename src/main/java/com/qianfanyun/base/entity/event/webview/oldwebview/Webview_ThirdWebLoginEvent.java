package com.qianfanyun.base.entity.event.webview.oldwebview;

/** A web page signed in with a third-party account (type qq, wechat or sinaweibo). */
public class Webview_ThirdWebLoginEvent {

    /**
     * All three fields are final and set once in the constructor; openId and unionId are kept as
     * given, null included.
     */
    private final String type;
    private final String openId;
    private final String unionId;

    public Webview_ThirdWebLoginEvent(String type, String openId, String unionId) {
        this.type = type;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
