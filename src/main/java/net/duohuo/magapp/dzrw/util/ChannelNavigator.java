package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wangjing.utilslibrary.ActivityUtils;

import net.duohuo.magapp.dzrw.R;

/**
 * The app's link entry: a link is opened by the screen that handles it.
 */
public class ChannelNavigator {

    /**
     * Opens a link. The flag is the callers' own; no route reads it.
     */
    public static void openUrl(Context context, String url, boolean flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The distribution channel this build was made for.
     */
    public static String getChannelName() {
        return ActivityUtils.getContext().getString(R.string.channel_name);
    }
}
