/*
 * Reports a capture's start, its bitmap with a merged flag, or a failure.
 */
package capture;

import android.graphics.Bitmap;

public interface CaptureCallback {
    void onStart();

    void onSuccess(Bitmap bitmap, boolean merged);

    void onFail(int code, String message);
}
