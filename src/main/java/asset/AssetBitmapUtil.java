/*
 * Decodes a picture from the app's assets by path. A missing or unreadable asset gives null, as
 * does data BitmapFactory cannot decode, and the stream is closed either way.
 */
package asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapUtil {
    public static Bitmap getBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
