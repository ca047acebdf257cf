/*
 * Handles the "mymeetgift" host. After the login check it starts DatingGiftActivity itself instead
 * of returning it, so null comes back whether the user was sent to login or to the gift screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.activity.DatingGiftActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class MyMeetGiftHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        context.startActivity(Intent(context, DatingGiftActivity::class.java))
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "mymeetgift" == host
    }
}
