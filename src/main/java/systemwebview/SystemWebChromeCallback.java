/*
 * Base receiver that WebviewBuilder's clients forward system engine events to. A subclass
 * overrides only what it needs, and three events have defaults that answer the engine.
 */
package systemwebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

/**
 * Page and chrome events of the system engine; each does nothing unless overridden.
 */
public class SystemWebChromeCallback {

    public void onHideCustomView() {
    }

    public void onJsAlert(String url, String message, JsResult result) {
        // Confirming at once releases the page's script, because the builder has already claimed
        // the alert from the engine.
        result.confirm();
    }

    public void onPageFinished(String url) {
    }

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        // Denied unless a subclass grants it, so by default no page gets a resource it asks for.
        request.deny();
    }

    public void onProgressChanged(int progress) {
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // Cancelled by default, so a page whose certificate check fails does not load.
        handler.cancel();
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }
}
