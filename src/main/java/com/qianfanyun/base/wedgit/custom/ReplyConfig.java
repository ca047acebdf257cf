/*
 * Settings for the reply editor. JsReplyView reads the two title parts, the placeholder and
 * hideUser, and the anonymity check is stored through its setter.
 */
package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

public class ReplyConfig {
    public String page_title_pre;
    public String page_title_after;
    public String contentPlaceholder;
    public int login;
    public int content;
    public int style;
    public int emoticon;
    public int at;
    public int attach;
    public int filter_type;
    public String callBackName;
    public String attach_options;
    public int position;
    /**
     * 0 hides the anonymity box; 1 shows it unticked; 2 shows it ticked.
     */
    public int hideUser;
    private CheckAnonymous checkAnonymous;

    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }
}
