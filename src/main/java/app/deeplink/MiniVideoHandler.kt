/*
 * Handles the "mini_video" host by returning an intent for PangolinFullVideoActivity with no
 * extras; the link's query and the bundle are not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.PangolinFullVideoActivity
import te.DeepLinkHandler

class MiniVideoHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, PangolinFullVideoActivity::class.java)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "mini_video" == host
    }
}
