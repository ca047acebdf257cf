package imageutils;

public class ImageUrlUtils {

    /** A scheme-relative url ("//host/x.jpg") gets http; other urls stay as they are. */
    public static String format(String url) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }
}
