package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class ClickUtils {

    private static long lastClick;

    /** True for a click that comes within half a second of the one before. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first click is never fast; every call, fast or not, restarts the half-second window.
        boolean fast = lastClick != 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
