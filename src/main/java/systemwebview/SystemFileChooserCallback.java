/*
 * Lets a screen take over the system engine's file picker; returning true means it will answer the
 * callback.
 */
package systemwebview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface SystemFileChooserCallback {
    boolean onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
}
