package jsbridge;

import android.text.TextUtils;
import webjs.JsExecutor;
import webview.IWebview;

/**
 * Calls a page back through the function it named.
 */
public class JsCallbackHelper {
    /** Calls the page's function with a state (1 success, 0 or 2 failure) and its data. */
    public static void callback(IWebview webview, int state, String data, String functionName) {
        // Without a function name there is nothing to call, so nothing runs.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // Data goes in raw as script, e.g. state 1, data "{a:1}", name "cb" gives "cb(1,{a:1});".
        JsExecutor.execute(webview, functionName + "(" + state + (TextUtils.isEmpty(data) ? "" : "," + data) + ");");
    }

    public static void callbackData(IWebview webview, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // Data is not checked, so null data produces "cb(null);".
        JsExecutor.execute(webview, functionName + "(" + data + ");");
    }
}
