package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Saving to the device: where the user can grant the storage permission again.
 */
public class SaveUtils {

    /**
     * Opens this app's details page in system settings. NEW_TASK lets a non-activity context start
     * it.
     */
    public static void openPermissionSetting(Context context, int type) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
