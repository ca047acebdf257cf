/*
 * Turns JavaScript on for a web view; the X5 setup passes its view to the system setup.
 */
package com.qianfanyun.base.util;

import android.webkit.WebView;

public class WebViewSettingUtil {
    public static void setupSystemWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public static void setupX5WebView(com.tencent.smtt.sdk.WebView webView) {
        setupSystemWebView(webView);
    }
}
