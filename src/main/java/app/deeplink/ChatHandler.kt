/*
 * Handles the "chat" host as a login gate. A signed-out user is sent to login and gets null, while
 * a signed-in user's link and bundle pass unchanged to RouteDispatcher, whose result is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.util.AgreementUtils
import scheme.RouteDispatcher
import te.DeepLinkHandler

class ChatHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        return RouteDispatcher.dispatch(context, url, bundle)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "chat" == host
    }
}
