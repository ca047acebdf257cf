/*
 * Reads an image file's pixel width and height from its header alone, because inJustDecodeBounds
 * skips decoding the pixels.
 */
package image;

import android.graphics.BitmapFactory;

public class ImageSizeUtils {
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ImageSize size = new ImageSize();
        // Both values stay -1 when the file cannot be decoded.
        size.width = options.outWidth;
        size.height = options.outHeight;
        return size;
    }
}
