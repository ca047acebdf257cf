/*
 * Posts delayed runnables through a single Handler bound to the main looper, so they run on the
 * main thread whichever thread posts them.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
