/*
 * Handles the "meetradar" host by returning a plain intent for DatingRadarActivity; the link, its
 * query and the bundle are ignored, and no login is checked.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.DatingRadarActivity
import te.DeepLinkHandler

class MeetRadarHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, DatingRadarActivity::class.java)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "meetradar" == host
    }
}
