/*
 * Manages the web views' cookies. syncBBSCookie writes the login token as a cookie only for hosts
 * on the comma-separated allow list from settings, and it skips the write when there is no cookie
 * name, no target or no logged-in user. removeCookie clears every cookie.
 */
package net.duohuo.magapp.dzrw.js.system;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import account.UserManager;

public class SystemCookieUtil {

    /** Drops the web views' cookies, so pages load the changed account afresh. */
    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Sets the login cookie for a domain (".example.org") or for the host of a URL, when it is allowed. */
    public static void syncBBSCookie(android.content.Context context, String domainOrUrl) {
        String name = BaseSettingUtils.getInstance().getCookieName();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(domainOrUrl) || !UserManager.getInstance().isLogin()) {
            return;
        }
        String host = domainOrUrl.contains("://") ? android.net.Uri.parse(domainOrUrl).getHost() : domainOrUrl;
        if (host == null || !isAllowed(host)) {
            return;
        }
        // The cookie's domain attribute comes from settings, not from the host that was checked.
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
        // Drops a leading dot, so ".example.org" is checked as "example.org". With the allow list
        // "example.org", "m.example.org" matches, but "badexample.org" does not, because a suffix
        // match needs the dot.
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
