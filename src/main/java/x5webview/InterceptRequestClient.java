/*
 * Lets an implementer answer the X5 WebView's resource loads with its own WebResourceResponse,
 * whether the load arrives as a request object or as a bare URL.
 */
package x5webview;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface InterceptRequestClient {
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
