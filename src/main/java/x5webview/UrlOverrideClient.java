/*
 * Lets an implementer decide whether the X5 WebView handles a navigation itself, whether the
 * navigation arrives as a URL or as a request.
 */
package x5webview;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public interface UrlOverrideClient {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
