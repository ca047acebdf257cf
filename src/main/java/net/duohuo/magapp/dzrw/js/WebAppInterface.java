/*
 * Holds the activity, the web view and the page details given when the page's JS objects are set
 * up. All fields are final and set only in the constructor, so a new instance is needed when any
 * of them changes. This class declares no methods beyond the constructor.
 */
package net.duohuo.magapp.dzrw.js;

import android.app.Activity;
import webview.IWebview;

/**
 * The app's JS objects QFNew and QFH5 of a page.
 */
public class WebAppInterface {
    private final Activity activity;
    private final IWebview webview;
    private final boolean fromWebviewActivity;
    private final String tid;
    private final int type;
    private final int titleHeight;

    public WebAppInterface(Activity activity, IWebview webview, boolean fromWebviewActivity, String tid, int type,
                           int titleHeight) {
        this.activity = activity;
        this.webview = webview;
        this.fromWebviewActivity = fromWebviewActivity;
        this.tid = tid;
        this.type = type;
        this.titleHeight = titleHeight;
    }
}
