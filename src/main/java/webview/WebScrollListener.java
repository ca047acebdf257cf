/*
 * Receives scroll offsets; WebviewBuilder forwards the system view's scroll changes here
 * unchanged.
 */
package webview;

public interface WebScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
