/*
 * Gives the X5 WebView's page and chrome events default handlers that a subclass overrides one
 * event at a time. Most of the defaults are empty. Three of them settle the object they are
 * handed: a JavaScript alert is confirmed, a permission request is denied and an SSL error is
 * cancelled.
 */
package x5webview;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * Page and chrome events of the X5 engine; each does nothing unless overridden.
 */
public class WebChromeCallback {

    public void onHideCustomView() {
    }

    public void onJsAlert(String url, String message, JsResult result) {
        result.confirm();
    }

    public void onPageFinished(String url) {
    }

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onProgressChanged(int progress) {
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // Cancelling stops the load that hit the certificate error instead of proceeding with it.
        handler.cancel();
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }
}
