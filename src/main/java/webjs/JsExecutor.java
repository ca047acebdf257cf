package webjs;

import android.webkit.ValueCallback;

import webcheck.WebTypeChecker;
import webview.IWebview;

/**
 * Runs JS in a page; the callback of the page's engine gets the result.
 */
public class JsExecutor {

    /**
     * No callback is given to either engine, so the script's result is dropped.
     */
    public static void execute(IWebview webview, String js) {
        executeWithCallback(webview, js, null, null);
    }

    public static void executeWithCallback(IWebview webview, String js, ValueCallback<String> callback,
                                           com.tencent.smtt.sdk.ValueCallback<String> x5Callback) {
        // Only the callback for the engine in use is passed on; the other one is ignored.
        if (WebTypeChecker.isX5(webview)) {
            webview.getX5WebView().evaluateJavascript(js, x5Callback);
        } else {
            webview.getWebView().evaluateJavascript(js, callback);
        }
    }
}
