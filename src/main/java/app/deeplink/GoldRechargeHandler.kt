/*
 * Opens the wallet purchase screen for a logged-in user and the login flow otherwise. It returns
 * null in both cases because the handler acts directly instead of returning an Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.activity.My.wallet.MyWalletPurchaseActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class GoldRechargeHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "gold_recharge"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            context.startActivity(Intent(context, MyWalletPurchaseActivity::class.java))
        } else {
            AgreementUtils.toLogin(context)
        }
        return null
    }
}
