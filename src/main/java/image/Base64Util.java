/*
 * Encodes a bitmap as a single-line Base64 string of its PNG bytes.
 */
package image;

import android.graphics.Bitmap;
import android.util.Base64;
import java.io.ByteArrayOutputStream;

public class Base64Util {
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            // Null input gives the empty string instead of throwing.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
