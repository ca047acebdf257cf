/*
 * Carries the data that a share sheet's actions need, in public mutable fields that can also be
 * read through getters, with setters for some of them. Three constructors fill different subsets:
 * a link with its share text; a link with a source, tid, blacklist flag, two names and forum info;
 * or a post's tid, link, source, forum id, edit link, author and reply display. Any field a
 * constructor skips keeps its Java default of null, 0 or false until a setter or a direct write
 * changes it.
 */
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

/**
 * What the action row of the share sheet works on: the content's link and ids, and its state for this viewer.
 */
public class LocalShareEntity {
    public String link, shareWord, tid, pid, tTitle, remarkName, otherName, allowEditUrl, videoUrl;
    /**
     * redPacketStatus, videoAllow and childPlatIndex have no setter and are set by no constructor,
     * so they stay 0 unless the public field is written.
     */
    public int from, fid, authorId, redPacketStatus, isCollect, reportBelongId, reportUid, reportType, videoAllow,
            childPlatIndex;
    /**
     * fromSourceByAllPlat has only a getter and no constructor sets it, so it reads false until
     * the field is written.
     */
    public boolean intoBlackList, orderDesc, viewMaster, fromSourceByAllPlat;
    /**
     * Only the second constructor sets headForumInfo; after the other two, getHeadForumInfo()
     * returns null.
     */
    public InfoFlowForumExtEntity headForumInfo;

    /**
     * Sets only link and shareWord; from, tid and every other field keep their defaults.
     */
    public LocalShareEntity(String link, String shareWord) {
        this.link = link;
        this.shareWord = shareWord;
    }

    /**
     * This constructor does not set shareWord, so getShareWord() returns null for a sheet built
     * this way.
     */
    public LocalShareEntity(String link, int from, String tid, boolean intoBlackList, String remarkName,
                            String otherName, InfoFlowForumExtEntity headForumInfo) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.headForumInfo = headForumInfo;
    }

    public String getLink() {
        return link;
    }

    public String getShareWord() {
        return shareWord;
    }

    public int getFrom() {
        return from;
    }

    public String getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * No constructor sets tTitle, so gettTitle returns null until settTitle runs or the field is
     * written.
     */
    public String gettTitle() {
        return tTitle;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getOtherName() {
        return otherName;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    /**
     * A post (from 0) for the post page's sheet: its link, forum, edit link, author and the order (reverse: newest
     * first) and filter (allReplies false: only the author's) its replies are shown in.
     */
    public LocalShareEntity(String tid, String url, int from, int fid, int favoriteCount, int likeCount, String editUrl,
                            int page, int authorId, boolean reverse, boolean allReplies, String extra) {
        this.tid = tid;
        this.link = url;
        this.from = from;
        this.fid = fid;
        this.allowEditUrl = editUrl;
        this.authorId = authorId;
        this.orderDesc = reverse;
        // Stored inverted: allReplies true gives viewMaster false, and allReplies false gives
        // viewMaster true.
        this.viewMaster = !allReplies;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }
}
