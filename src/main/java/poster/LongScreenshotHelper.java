/*
 * The Builder setters accept a WebView, an auto-scroll flag, a segment count and a callback. They
 * store none of them and return the builder for chaining. build returns a new helper whose start
 * body is empty.
 */
package poster;

import android.content.Context;
import android.webkit.WebView;
import capture.CaptureCallback;

public class LongScreenshotHelper {
    public void start() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setWebView(WebView webView) {
            return this;
        }

        public Builder setAutoScroll(boolean autoScroll) {
            return this;
        }

        public Builder setSegmentCount(int count) {
            return this;
        }

        public Builder setCallback(CaptureCallback callback) {
            return this;
        }

        public LongScreenshotHelper build() {
            return new LongScreenshotHelper();
        }
    }
}
