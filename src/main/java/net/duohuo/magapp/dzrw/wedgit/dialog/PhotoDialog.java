/*
 * Holds entry points for a photo picker that take the file-chooser callback and params of either
 * the platform WebView or the Tencent X5 WebView. Every body, the constructor's included, is
 * empty, so nothing is stored or shown.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class PhotoDialog {
    public PhotoDialog(Context context) {
    }

    public void setSystemFileCallback(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
    }

    public void setX5FileCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
                                  com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
    }

    public void show() {
    }
}
