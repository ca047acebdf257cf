package net.duohuo.magapp.dzrw.js.system;

import android.webkit.CookieManager;

public class SystemCookieUtil {

    /** Drops the web views' cookies, so pages load the changed account afresh. */
    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
