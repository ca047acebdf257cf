/*
 * Handles the "ccb" host for signed-in users only. It tags the link with the current uid and
 * routes it again through RouteDispatcher, returning whatever that gives; signed-out users are
 * sent to login and get null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.util.AgreementUtils
import scheme.RouteDispatcher
import te.DeepLinkHandler

class CcbHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            // uid is added as one more query parameter, after any the link already has.
            val newUrl = Uri.parse(url).buildUpon().appendQueryParameter("uid", "${UserManager.getInstance().getUid()}").build().toString()
            // With uid 42, a link ending in ccb?page=2 is dispatched as ccb?page=2&uid=42,
            // together with the original bundle.
            return RouteDispatcher.dispatch(context, newUrl, bundle)
        }
        AgreementUtils.toLogin(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "ccb" == host
    }
}
