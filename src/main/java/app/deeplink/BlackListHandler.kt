/*
 * Handles the "blackList" host, matched with exact case. It starts BlackListActivity itself, with
 * no login check, and returns null, so no intent goes back to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.My.BlackListActivity
import te.DeepLinkHandler

class BlackListHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.startActivity(Intent(context, BlackListActivity::class.java))
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "blackList" == host
    }
}
