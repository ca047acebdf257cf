/*
 * Handles the echuzhou_ccb link host. A logged-in user is sent to the CCB jump with their ccbId.
 * Anyone else is sent to login. Either way the handler returns no Intent.
 */
package app.deeplink

import account.UserManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ccb.CcbHelper
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.MyApplication
import net.duohuo.magapp.dzrw.util.AgreementUtils

class CcbJumpHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "echuzhou_ccb" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            // initSDK is called before jumpCcb on every visit, and it is given the app-wide
            // MyApplication context cast to Application rather than the passed-in context.
            CcbHelper.provider().initSDK(MyApplication.mContext as Application)
            CcbHelper.provider().jumpCcb(context, UserManager.getInstance().ccbId())
        } else {
            // This handler opens the login without a context, unlike the other handlers here.
            AgreementUtils.toLogin()
        }
        return null
    }
}
