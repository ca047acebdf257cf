/*
 * WebTypeChecker treats a non-null getX5WebView as the X5 engine. JsExecutor then runs scripts on
 * getX5WebView, or else on getWebView, and the two hit-test methods split by engine the same way.
 * setWebviewBuilderWithBuild hands the engine a WebviewBuilder to apply.
 */
package webview;

import android.view.View;
import android.webkit.WebView;

/**
 * One web engine behind one interface: the system web view or the X5 one.
 */
public interface IWebview {

    com.tencent.smtt.sdk.WebView getX5WebView();

    WebView getWebView();

    View getIView();

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    void setWebviewBuilderWithBuild(WebviewBuilder builder);

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    WebView.HitTestResult getHitTestResult2();

    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void scrollTo(int x, int y);

    int getScrollY2();

    void destroy();
}
