/*
 * Forwards every IWebview call to one android.webkit.WebView, made here or handed in by a subclass
 * through the protected constructor. getX5WebView returns null in this class. The X5 hit-test
 * method builds an X5 result from the system result's type and extra, so callers written for X5
 * can read it.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import webview.IWebview;
import webview.WebviewBuilder;

/**
 * The system web view behind {@link IWebview}.
 */
public class CustomWebview implements IWebview {

    /**
     * The single view every method acts on; a subclass may pass in its own kind.
     */
    protected final WebView webView;

    public CustomWebview(Context context) {
        this(new WebView(context));
    }

    protected CustomWebview(WebView webView) {
        this.webView = webView;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View getIView() {
        return webView;
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // CookieManager is app-wide, but the third-party cookie setting is kept per web view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }

    @Override
    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        // The builder receives the view itself, so its settings apply to this instance.
        builder.build(webView);
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return new com.tencent.smtt.sdk.WebView.HitTestResult(result.getType(), result.getExtra());
    }

    @Override
    public WebView.HitTestResult getHitTestResult2() {
        return webView.getHitTestResult();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void scrollTo(int x, int y) {
        webView.scrollTo(x, y);
    }

    @Override
    public int getScrollY2() {
        return webView.getScrollY();
    }

    @Override
    public void destroy() {
        // After destroy, no other method of the view may be called.
        webView.destroy();
    }
}
