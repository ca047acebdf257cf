package com.wangjing.utilslibrary;

import android.util.Log;

public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
