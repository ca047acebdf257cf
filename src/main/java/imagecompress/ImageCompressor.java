package imagecompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a JPEG copy of an image into a folder, at the given quality and lowered until it is at most maxBytes.
 */
public class ImageCompressor {

    /** The copy's path, or the source path when the image can't be read or written. */
    public static String compress(String src, String dir, int quality, int maxBytes, boolean deleteSource) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return src;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps down by 10 while above 10: from 100 the lowest tried is 10, from 95 it is 5; the
        // result may still exceed maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // Emptied so the buffer holds only the latest encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        // The folder is created here, so callers need not make it first.
        target.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        } catch (Exception e) {
            return src;
        }
        // The source is deleted only after the copy has been written.
        if (deleteSource) {
            new File(src).delete();
        }
        return target.getPath();
    }
}
