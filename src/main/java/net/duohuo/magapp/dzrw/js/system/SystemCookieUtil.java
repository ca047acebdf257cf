package net.duohuo.magapp.dzrw.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import account.UserManager;

/**
 * The site's login cookie in the web views: set for the site's own domains (the base settings' allowed
 * domains) while a user is logged in.
 */
public class SystemCookieUtil {

    /** Sets the login cookie for a domain (".example.org") or for the host of a URL, when it is allowed. */
    public static void syncBBSCookie(Context context, String domainOrUrl) {
        String name = BaseSettingUtils.getInstance().getCookieName();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(domainOrUrl) || !UserManager.getInstance().isLogin()) {
            return;
        }
        String host = domainOrUrl.contains("://") ? Uri.parse(domainOrUrl).getHost() : domainOrUrl;
        if (host == null || !isAllowed(host)) {
            return;
        }
        CookieManager.getInstance().setCookie(domainOrUrl, name + "=" + UserManager.getInstance().getToken()
                + "; domain=" + BaseSettingUtils.getInstance().getCookieDomain() + "; path=/");
    }

    public static boolean getAllowdomainsIsEmpty() {
        return TextUtils.isEmpty(BaseSettingUtils.getInstance().getAllowDomains());
    }

    private static boolean isAllowed(String host) {
        if (getAllowdomainsIsEmpty()) {
            return false;
        }
        String bare = host.startsWith(".") ? host.substring(1) : host;
        for (String domain : BaseSettingUtils.getInstance().getAllowDomains().split(",")) {
            domain = domain.trim();
            if (!domain.isEmpty() && (bare.equals(domain) || bare.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }
}
