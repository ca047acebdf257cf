/*
 * Holds a post page's server fields as public fields, each with a matching getter except
 * package_open; there are no setters and no constructor beyond the default. Fields that read as
 * yes or no, such as is_delete, isping or allow_like, are typed int rather than boolean, so
 * receivers compare them with numbers. An unset field reads as 0 or null. The nested TaskReplyInfo
 * is the same type that ForumReplySuccessEvent carries.
 */
package com.qianfanyun.base.entity.forum;

import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;

/**
 * The parameters of a post page: its ids, author, counts, the reader's like and collect state and the share fields.
 */
public class Params {
    /**
     * An object reference that is null when not filled in. Readers must check it, as they must
     * wxMiniProgram and task_reply_info.
     */
    public PaiPublishZhuanFaEntity retweet;
    public int is_delete;
    public int tid;
    public int fid;
    public int is_anonymous;
    public int touid;
    public String threadTitle;
    public int isping;
    public int isfavor;
    public String sharelink;
    public String shareimg;
    public String shareTitle;
    public String sharecontent;
    public WxParams wxMiniProgram;
    public int replies;
    /**
     * A separate field from replies; nothing in this class derives one from the other.
     */
    public int totalReplies;
    public int totalpages;
    public int is_can_del;
    public int package_id;
    public int package_status;
    public int direct;
    public String allow_edit_url;
    public String author;
    public String share_poster_url;
    public int is_hot_pings;
    public int is_hide_poster;
    public int is_hide_poster_content;
    public int ifcheck;
    public int pingnum;
    /**
     * Typed String, unlike the int fields around it, so callers must parse it before doing any
     * arithmetic.
     */
    public String share_help_num;
    /**
     * The only field without a getter, so it can be read only as the public field.
     */
    public int package_open;
    public int show_float_frame;
    public String float_frame_icon;
    /**
     * A String, while direct above is an int.
     */
    public String float_frame_direct;
    public Params.TaskReplyInfo task_reply_info;
    public int allow_like;
    public int allow_reply;

    public PaiPublishZhuanFaEntity getRetweet() {
        return retweet;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public int getTouid() {
        return touid;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public int getIsping() {
        return isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public int getReplies() {
        return replies;
    }

    public int getTotalReplies() {
        return totalReplies;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getIs_can_del() {
        return is_can_del;
    }

    public int getPackage_id() {
        return package_id;
    }

    public int getPackage_status() {
        return package_status;
    }

    public int getDirect() {
        return direct;
    }

    public String getAllow_edit_url() {
        return allow_edit_url;
    }

    public String getAuthor() {
        return author;
    }

    public String getShare_poster_url() {
        return share_poster_url;
    }

    public int getIs_hot_pings() {
        return is_hot_pings;
    }

    public int getIs_hide_poster() {
        return is_hide_poster;
    }

    public int getIs_hide_poster_content() {
        return is_hide_poster_content;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public int getPingnum() {
        return pingnum;
    }

    public String getShare_help_num() {
        return share_help_num;
    }

    public int getShow_float_frame() {
        return show_float_frame;
    }

    public String getFloat_frame_icon() {
        return float_frame_icon;
    }

    public String getFloat_frame_direct() {
        return float_frame_direct;
    }

    public Params.TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    /**
     * Holds only ping_open as an int; both Params and ForumReplySuccessEvent refer to this type.
     */
    public static class TaskReplyInfo {
        public int ping_open;
    }
}
