package net.duohuo.magapp.dzrw.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating live-video window's service; {@link #isFloatWindowShowing} says whether the window is up.
 */
public class FloatViewService extends Service {

    /**
     * Static, so it is shared across the process and goes back to false when the process restarts.
     */
    public static boolean isFloatWindowShowing;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }
}
