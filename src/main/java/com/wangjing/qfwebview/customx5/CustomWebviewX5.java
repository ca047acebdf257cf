/*
 * Passes an X5 WebView up to the parent, so each inherited forwarding method acts on it, and
 * getX5WebView returns it cast back to its X5 type.
 */
package com.wangjing.qfwebview.customx5;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.wangjing.qfwebview.custom.CustomWebview;

/**
 * The X5 web view behind {@link webview.IWebview}.
 */
public class CustomWebviewX5 extends CustomWebview {

    public CustomWebviewX5(Context context) {
        super(new WebView(context));
    }

    @Override
    public WebView getX5WebView() {
        return (WebView) webView;
    }
}
