package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.util.MiniProgramLauncher;
import com.wangjing.utilslibrary.ActivityUtils;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.powerfusearch.activity.PowerfulSearchActivity;

import scheme.RouteDispatcher;

/**
 * The app's link entry: a link (the app's own scheme, http(s), other apps' schemes) goes through
 * {@link RouteDispatcher} and the Intent that comes back is started.
 */
public class ChannelNavigator {

    /**
     * Opens a link. The flag is the callers' own (true from share and setting links, false from pages and
     * handlers); no route reads it.
     */
    public static void openUrl(Context context, String url, boolean flag) {
        // A null Intent means the link led to nothing to start, and the call ends quietly.
        Intent intent = RouteDispatcher.open(context, url, null);
        if (intent == null) {
            return;
        }
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens the forum channel of a section id. */
    public static void openForum(Context context, int sid) {
        // Goes through the same dispatcher as any link, e.g. "<app_name_pinyin>://forum?sid=12".
        openUrl(context, context.getString(R.string.app_name_pinyin) + "://forum?sid=" + sid, false);
    }

    /** Opens the search screen with a keyword. */
    public static void openSearch(Context context, String keyword, boolean flag) {
        // No NEW_TASK is added here, unlike openUrl, so context must be an Activity.
        context.startActivity(new Intent(context, PowerfulSearchActivity.class).putExtra("keyword", keyword));
    }

    /** Opens a WeChat mini program's page. */
    public static void openWechatMiniProgram(Activity activity, String path, boolean flag) {
        MiniProgramLauncher.open(null, path);
    }

    /**
     * The distribution channel this build was made for.
     */
    public static String getChannelName() {
        return ActivityUtils.getContext().getString(R.string.channel_name);
    }

    public static void startActivity(Context context, Class<?> target, android.os.Bundle bundle, boolean flag) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getChannelId() {
        // Always the fixed text "0".
        return "0";
    }

    public static String getDeviceId() {
        // ANDROID_ID is the platform's per-device value and can change after a factory reset.
        return android.provider.Settings.Secure.getString(ActivityUtils.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
