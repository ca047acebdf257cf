/*
 * Routes the "meetcharmrank" host to the charm list screen, passing the current user's uid as
 * "uid"; a signed-out user is sent to login instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.activity.DatingCharmListActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class CharmRankLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?{
        // Returning null leaves the login flow started here as the only navigation.
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        val intent = Intent(context, DatingCharmListActivity::class.java)
        intent.putExtra("uid", UserManager.getInstance().getUid())
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "meetcharmrank"
    }
}
