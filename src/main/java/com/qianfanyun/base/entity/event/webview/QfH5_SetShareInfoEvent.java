/*
 * Carries a full set of share data (title, url, image, description, an int share type and an app
 * link) along with a tag, a fromNewJS flag and a callback name. Every field is set once in the
 * constructor and read only through getters afterwards.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetShareInfoEvent {
    private String tag;
    private String title;
    private String url;
    private String image;
    private String description;
    private int shareType;
    private String shareAppLink;
    private boolean fromNewJS;
    private String functionName;

    /**
     * Arguments are taken in field order. Title, url, image and description are all Strings, so a
     * swapped pair still compiles.
     */
    public QfH5_SetShareInfoEvent(String tag, String title, String url, String image, String description, int shareType,
                                  String shareAppLink, boolean fromNewJS, String functionName) {
        this.tag = tag;
        this.title = title;
        this.url = url;
        this.image = image;
        this.description = description;
        this.shareType = shareType;
        this.shareAppLink = shareAppLink;
        this.fromNewJS = fromNewJS;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public boolean isFromNewJS() {
        return fromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }
}
