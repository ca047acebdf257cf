package net.duohuo.magapp.dzrw.js;

import android.app.Activity;
import webview.IWebview;

/**
 * The post page's JS object QFNewPost: what the page asks of the app, sent on the bus with the page's tag.
 */
public class WapAppInterface {
    private final Activity activity;
    private final IWebview webview;
    private final String tag;
    /**
     * fid, authorId, anonymous and tid stay 0 until their setters run.
     */
    private int fid;
    private int authorId;
    private int anonymous;
    private int tid;

    /**
     * tag tells this page's events on the bus apart from those of other pages.
     */
    public WapAppInterface(Activity activity, IWebview webview, String tag) {
        this.activity = activity;
        this.webview = webview;
        this.tag = tag;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
