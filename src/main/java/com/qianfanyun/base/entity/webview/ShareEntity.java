/*
 * Holds what a share sends out, in public mutable fields. The ten-argument constructor sets the
 * core values. The thirteen-argument constructor delegates to it and adds threadUrl, shareWord and
 * wxParams, while the eight-argument one delegates with both counts set to 0. userName, userAvatar
 * and isUser are set only through their setters, so they read null or 0 until then.
 */
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.WxParams;

/**
 * What a share sends out: title, link, text and picture, with the page's counts and the user it is about.
 */
public class ShareEntity {
    /**
     * Only the thirteen-argument constructor sets shareWord; after the others, getShareWord()
     * returns null.
     */
    public String id, title, webviewUrl, content, imageUrl, direct, shareWord, userName, userAvatar;
    public int from, favoriteCount, likeCount, shareType, isUser;

    public ShareEntity(String id, String title, String webviewUrl, String content, String imageUrl, int from,
                       int favoriteCount, int likeCount, int shareType, String direct) {
        this.id = id;
        this.title = title;
        this.webviewUrl = webviewUrl;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.favoriteCount = favoriteCount;
        this.likeCount = likeCount;
        this.shareType = shareType;
        this.direct = direct;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }


    /**
     * Declared after the methods, but these are ordinary instance fields; they stay null unless
     * the thirteen-argument constructor set them.
     */
    public String threadUrl;
    public WxParams wxParams;

    public ShareEntity(String id, String title, String webviewUrl, String content, String imageUrl, int from,
                       int favoriteCount, int likeCount, int shareType, String direct, String threadUrl,
                       String shareWord, WxParams wxParams) {
        this(id, title, webviewUrl, content, imageUrl, from, favoriteCount, likeCount, shareType, direct);
        this.threadUrl = threadUrl;
        this.shareWord = shareWord;
        this.wxParams = wxParams;
    }

    public ShareEntity(String id, String title, String webviewUrl, String content, String imageUrl, int from,
                       int shareType, String direct) {
        // Delegation example: a call with shareType 2 stores favoriteCount 0, likeCount 0 and
        // shareType 2.
        this(id, title, webviewUrl, content, imageUrl, from, 0, 0, shareType, direct);
    }
}
