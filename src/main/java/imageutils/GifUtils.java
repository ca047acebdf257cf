package imageutils;

import java.util.Locale;

public class GifUtils {

    /** Whether a path or url names a gif (its query left aside). */
    public static boolean isGif(String path) {
        // "a.GIF?x=1" counts: the query is cut off and case is ignored.
        return path != null && path.split("\\?")[0].toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
