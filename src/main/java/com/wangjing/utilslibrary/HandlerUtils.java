/*
 * Runs runnables on the main thread after a delay through one shared Handler on the main looper,
 * so posting works from any thread.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final HandlerUtils INSTANCE = new HandlerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtils getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
