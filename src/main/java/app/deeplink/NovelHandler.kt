/*
 * Handles the "novel" host by returning an intent for NovelActivity; the rest of the link and the
 * bundle are ignored, and no login is required.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.NovelActivity
import te.DeepLinkHandler

class NovelHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, NovelActivity::class.java)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "novel" == host
    }
}
