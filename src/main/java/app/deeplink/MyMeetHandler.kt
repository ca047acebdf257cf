/*
 * Handles the "myencounter" host with a login gate: signed-in users get an intent for
 * MyMeetActivity, and signed-out users are sent to login and get null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import account.UserManager
import net.duohuo.magapp.dzrw.activity.My.MyMeetActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class MyMeetHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("type")
        val intent = Intent(context, MyMeetActivity::class.java)
        // "type" is copied as the raw query String, null when absent, so "type=2" arrives as the
        // String "2", not an Int.
        intent.putExtra("type", type)

        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "myencounter" == host
    }
}
