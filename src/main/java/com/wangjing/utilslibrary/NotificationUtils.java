package com.wangjing.utilslibrary;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    /**
     * Whether the system lets this app show notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        // The compat class answers on every API level, so no version check is needed here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
