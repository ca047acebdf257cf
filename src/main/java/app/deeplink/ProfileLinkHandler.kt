/*
 * For the "meetprofile" host, opens the dating home page for the user in the link's "uid" query
 * parameter, with no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.DatingHomeActivity
import te.DeepLinkHandler

class ProfileLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val eUid = Uri.parse(url).getQueryParameter("uid")
        val intent = Intent(context, DatingHomeActivity::class.java)
        // If uid is absent, the concatenation stores the text "null".
        intent.putExtra("user_id", "" + eUid)
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ("meetprofile")
    }
}
