package com.qianfanyun.base.entity.webview;

/**
 * The post page's own state that the share sheet's menu acts on.
 */
public class LocalShareEntity {
    private String tid;
    private String url;
    private int type;
    private int fid;
    private int favoriteCount;
    private int likeCount;
    private String editUrl;
    private int page;
    private int authorId;
    private boolean reverse;
    private boolean allReplies;
    private String extra;
    private String tTitle;

    public LocalShareEntity(String tid, String url, int type, int fid, int favoriteCount, int likeCount, String editUrl,
                            int page, int authorId, boolean reverse, boolean allReplies, String extra) {
        this.tid = tid;
        this.url = url;
        this.type = type;
        this.fid = fid;
        this.favoriteCount = favoriteCount;
        this.likeCount = likeCount;
        this.editUrl = editUrl;
        this.page = page;
        this.authorId = authorId;
        this.reverse = reverse;
        this.allReplies = allReplies;
        this.extra = extra;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }
}
