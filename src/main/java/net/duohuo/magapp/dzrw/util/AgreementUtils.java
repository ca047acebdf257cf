package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.duohuo.magapp.dzrw.activity.LoginActivity;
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The post page of a thread, at reply replyId; toComment ("1" or "true") opens its replies. */
    public static Intent getThreadIntent(String tid, String replyId, String toComment) {
        Intent intent = new Intent(com.wangjing.utilslibrary.ActivityUtils.getContext(),
                net.duohuo.magapp.dzrw.activity.Forum.SystemPostActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("reply_id", replyId == null || replyId.isEmpty() ? "0" : replyId);
        intent.putExtra("toComment", "1".equals(toComment) || "true".equals(toComment));
        return intent;
    }
}
