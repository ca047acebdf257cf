/*
 * Checks ACCESS_FINE_LOCATION first and answers at once if it is held. Otherwise it shows the
 * optional tip, registers a one-shot launcher on the activity's result registry, launches the
 * system request and reports the answer through PermissionCallback.
 */
package net.duohuo.magapp.dzrw.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permission where it is not granted yet and tells the callback the outcome.
 */
public class PermissionUtils {

    /**
     * The activity must be a ComponentActivity, because it is cast to one to reach its result
     * registry.
     */
    public static void requestLocationPermission(Activity activity, String tip, PermissionCallback callback) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.hasPermission();
            return;
        }
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        // A one-slot array lets the result lambda reach the launcher, which is assigned only after
        // register returns.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("location_permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    // Unregistering first frees the fixed key, so a later call can register it
                    // again.
                    launcher[0].unregister();
                    if (granted) {
                        callback.hasPermission();
                    } else {
                        callback.noPermission();
                    }
                });
        launcher[0].launch(permission);
    }

    public abstract static class PermissionCallback {

        public abstract void hasPermission();

        public abstract void noPermission();
    }
}
