package net.duohuo.magapp.dzrw.weboffonline;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class OfflineResourceManager {
    public static final OfflineResourceManager INSTANCE = new OfflineResourceManager();

    /** A page resource kept on the device, or null: the web view loads it. No offline package is installed. */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }

    /**
     * The same answer for the X5 engine: null, so its page also loads from the network as it would
     * without this manager.
     */
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptX5Request(
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return null;
    }
}
