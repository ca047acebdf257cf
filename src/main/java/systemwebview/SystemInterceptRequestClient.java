/*
 * Lets a screen answer the system engine's resource requests itself. WebviewBuilder passes both
 * overloads through, and a null response lets the engine load normally.
 */
package systemwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface SystemInterceptRequestClient {
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
