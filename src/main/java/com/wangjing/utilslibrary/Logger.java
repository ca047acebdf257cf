/*
 * Thin wrappers over android.util.Log: error and e log at error level, d and debug at debug level,
 * and info, logWithTag and log at info level. The one-argument forms use a fixed tag: dzrw for
 * info and debug(String), Logger for d(String) and log.
 */
package com.wangjing.utilslibrary;

import android.util.Log;

public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i("dzrw", message);
    }

    public static void debug(String message) {
        Log.d("dzrw", message);
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, message);
    }


    public static void d(String message) {
        Log.d("Logger", message);
    }

    public static void log(String message) {
        Log.i("Logger", message);
    }
}
