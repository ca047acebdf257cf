/*
 * Handles the mycoupon host. A logged-in user gets CouponActivity started directly, and anyone
 * else is sent to login with the given context. Both paths return no Intent and read nothing from
 * the URL.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.coupon.CouponActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils

class MyCouponHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        context.startActivity(Intent(context, CouponActivity::class.java))
        return null
    }
}
