/*
 * One instance, built when the class loads, wraps a Handler bound to the main Looper, so runnables
 * posted from any thread run on the main thread after their delay.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadHelper {

    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
