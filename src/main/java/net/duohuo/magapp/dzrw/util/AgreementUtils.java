package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.login.RegistIdentifyPhoneActivity;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;

/**
 * Opens the login screen and the site's agreement pages.
 */
public class AgreementUtils {

    public static void toLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void openPrivacyAgreement(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(IpHostManager.INSTANCE.getHostOrIp() + "agreement/privacy")));
    }

    public static void openServiceAgreement(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(IpHostManager.INSTANCE.getHostOrIp() + "agreement/service")));
    }

    private static void start(Context context, Intent intent) {
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toLogin() {
        // This context comes from ActivityUtils, so start adds NEW_TASK whenever it is not an
        // Activity.
        toLogin(com.wangjing.utilslibrary.ActivityUtils.getContext());
    }

    public static Intent getAllForumIntent(String title) {
        return new Intent(com.wangjing.utilslibrary.ActivityUtils.getContext(),
                net.duohuo.magapp.dzrw.activity.Forum.Forum_AllActivity.class).putExtra("title", title);
    }

    /** The web page of a link's "url" parameter. */
    public static Intent getWebViewIntent(Uri uri) {
        // A link without a "url" parameter yields an Intent whose "url" extra is null.
        return getWebIntent(com.wangjing.utilslibrary.ActivityUtils.getContext(), uri.getQueryParameter("url"),
                null);
    }

    public static Intent getWebIntent(Context context, String url, android.os.Bundle bundle) {
        Intent intent = new Intent(context, net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity.class)
                .putExtra("url", url);
        if (bundle != null) {
            // putExtras runs after putExtra, so a "url" in the bundle replaces the url argument.
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** The text to publish that a link carries ("content"). */
    public static String getContent(Uri uri) {
        return uri.getQueryParameter("content");
    }

    /** Hands a link of another app's scheme to the apps that open it, under the given title. */
    public static void openOtherApp(String title, String url) {
        // The chooser goes through start, so it gets NEW_TASK when the held context is not an
        // Activity.
        start(com.wangjing.utilslibrary.ActivityUtils.getContext(),
                Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
    }

    /** The post page of a thread, at reply replyId; toComment ("1" or "true") opens its replies. */
    public static Intent getThreadIntent(String tid, String replyId, String toComment) {
        Intent intent = new Intent(com.wangjing.utilslibrary.ActivityUtils.getContext(),
                net.duohuo.magapp.dzrw.activity.Forum.SystemPostActivity.class);
        intent.putExtra("tid", tid);
        return putReplyTarget(intent, replyId, toComment);
    }

    /** The reply a post page opens at (an empty replyId is "0"), and whether it opens its replies ("1" or "true"). */
    private static Intent putReplyTarget(Intent intent, String replyId, String toComment) {
        // A null or empty replyId becomes "0"; "123" is kept as it is.
        intent.putExtra("reply_id", replyId == null || replyId.isEmpty() ? "0" : replyId);
        // Only the exact texts "1" and "true" count; null, "0" or "TRUE" give false.
        return intent.putExtra("toComment", "1".equals(toComment) || "true".equals(toComment));
    }

    /**
     * The page of a side (local circle) post sid, at reply replyId; toComment as for a thread. The scenario and the
     * page title go with it only when the link gave a scenario.
     */
    public static Intent openSideRoute(String sid, String replyId, String scenario, boolean hasScenario,
                                       String pageTitle, String toComment) {
        Intent intent = new Intent(com.wangjing.utilslibrary.ActivityUtils.getContext(),
                net.duohuo.magapp.dzrw.activity.Pai.PaiDetailActivity.class);
        // putReplyTarget fills this same intent, so its return value is not needed here.
        putReplyTarget(intent.putExtra("sid", sid), replyId, toComment);
        // Without a scenario neither extra is put, so the page finds both keys absent.
        if (hasScenario) {
            intent.putExtra("scenario", scenario);
            intent.putExtra("pagetitle", pageTitle);
        }
        return intent;
    }

    public static void goRegister(Context context) {
        start(context, new Intent(context, RegistIdentifyPhoneActivity.class));
    }
}
