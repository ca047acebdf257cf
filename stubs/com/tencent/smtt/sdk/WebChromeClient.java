package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's WebChromeClient: only its file chooser parameters, which hand on the
 * system ones.
 */
public class WebChromeClient {

    public static class FileChooserParams {
        public final android.webkit.WebChromeClient.FileChooserParams params;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }
    }
}
