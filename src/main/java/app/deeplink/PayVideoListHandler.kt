/*
 * Handles the videoList host by calling PayVideoListActivity.naveToActivity with the context and
 * returning no Intent. The URL and params are not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.PayVideoListActivity

class PayVideoListHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "videoList" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }
}
