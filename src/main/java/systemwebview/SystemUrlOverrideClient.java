/*
 * Decides whether a navigation is left to the screen; returning true stops the system engine from
 * loading that URL.
 */
package systemwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface SystemUrlOverrideClient {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
