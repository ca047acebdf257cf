/*
 * Handles the "chatgrouplist" host. Signed-out users are sent to login, and signed-in users get
 * MyGroupActivity started directly; both paths return null, so no intent goes back to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.activity.Chat.MyGroupActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class ChatGroupListHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
        } else {
            context.startActivity(Intent(context, MyGroupActivity::class.java))
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "chatgrouplist" == host
    }
}
