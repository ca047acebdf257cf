package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.util.AgreementUtils
import scheme.RouteDispatcher
import te.DeepLinkHandler

class CcbHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            // Appends "?uid=" as plain text, so a URL that already has a query gets a second "?".
            val newUrl = "$url?uid=${UserManager.getInstance().getUid()}"
            return RouteDispatcher.dispatch(context, newUrl, bundle)
        }
        AgreementUtils.toLogin(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "ccb" == host
    }
}
