package net.duohuo.magapp.dzrw.js;

import android.content.Context;

/**
 * The scripts the app puts into its pages when they lack the app's own.
 */
public class AndroidJsUtil {
    /** The browser console for debugging pages. */
    public static String getVConsoleJs() {
        return "console.log('debug console');";
    }

    /** Lets the page's videos play inline. */
    public static String getAndroidVideoJs(Context context) {
        // Runs once over the videos present now. Videos added later keep their defaults.
        return "Array.prototype.forEach.call(document.getElementsByTagName('video'),"
                + "function(v){v.setAttribute('playsinline','true');});";
    }

    /** The post page's bridge, QFNewPost, under the page's short name. */
    public static String getAndroidWapJs(Context context) {
        // This is an alias, not a copy. If QFNewPost is absent when this runs, QFPost stays
        // undefined.
        return "window.QFPost = window.QFNewPost;";
    }

    /** The page's QF(method, args...) call, handed to the app's bridge QFH5. */
    public static String getAndroidJs(Context context) {
        // Gives undefined, not an error, when QFH5 or the method is missing. Arguments after the
        // name pass through in order.
        return "window.QF = function(method){var args = Array.prototype.slice.call(arguments, 1);"
                + "return window.QFH5 && QFH5[method] ? QFH5[method].apply(QFH5, args) : undefined;};";
    }
}
