/*
 * An IWebview counts as X5 exactly when it returns a non-null X5 view.
 */
package webcheck;

import webview.IWebview;

public class WebTypeChecker {

    public static boolean isX5(IWebview webview) {
        return webview.getX5WebView() != null;
    }
}
