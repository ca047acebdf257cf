/*
 * Handles the coupondetail host. It always starts CouponDesActivity and returns no Intent. The
 * link's user_coupon_id is parsed as an Int and passed under the extra name coupon_id.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.coupon.CouponDesActivity

class CouponDetailHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "coupondetail" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val userCouponIdStr = uri.getQueryParameter("user_coupon_id")
        // For example, user_coupon_id=42 stores the Int extra 42 under coupon_id.
        val intent = Intent(context, CouponDesActivity::class.java)
        // A missing or non-numeric user_coupon_id stores a null extra.
        intent.putExtra("coupon_id", userCouponIdStr?.toIntOrNull())
        context.startActivity(intent)
        return null
    }
}
