package webview;

/**
 * Holds the web view a screen works with.
 */
public class WebCallback {

    /**
     * Final: the web view stays the same for the life of this holder.
     */
    private final IWebview webview;

    public WebCallback(IWebview webview) {
        this.webview = webview;
    }

    public IWebview getWebview() {
        return webview;
    }
}
