package com.wangjing.utilslibrary;

import android.util.Log;

public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    private static final String TAG = "dzrw";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, message);
    }
}
