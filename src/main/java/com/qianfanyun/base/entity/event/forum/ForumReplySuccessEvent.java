/*
 * Carries a posted reply: tag, content, the replier's name and avatar, and pid. All five are set
 * in the constructor and read through getters.
 */
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.forum.Params;

public class ForumReplySuccessEvent {
    private String tag;
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    private String pid;
    /**
     * Neither the constructor nor any method in this class sets this field, so getTask_reply_info
     * returns null on objects built through that constructor.
     */
    private Params.TaskReplyInfo task_reply_info;

    public ForumReplySuccessEvent(String tag, String replyContent, String reply_username, String reply_avatar, String pid) {
        this.tag = tag;
        this.replyContent = replyContent;
        this.reply_username = reply_username;
        this.reply_avatar = reply_avatar;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReply_username() {
        return reply_username;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public String getPid() {
        return pid;
    }

    public Params.TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }
}
