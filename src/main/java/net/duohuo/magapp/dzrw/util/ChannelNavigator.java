package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The app's link entry: a link of the app's own scheme opens its screen.
 */
public class ChannelNavigator {
    /** Opens a link of the app's own scheme inside the app. */
    public static void openUrl(Context context, String url, boolean flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startActivity(Context context, Class<?> target, Bundle bundle, boolean flag) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The channel the app was released through. */
    public static String getChannelName() {
        return "official";
    }

    public static String getChannelId() {
        return "0";
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(ActivityUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
