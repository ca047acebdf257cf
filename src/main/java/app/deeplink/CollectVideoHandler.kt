/*
 * Maps the collect_video host to an Intent for UserCollectVideoActivity and returns it instead of
 * starting it here. The URL and params are not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.pangolin.UserCollectVideoActivity

class CollectVideoHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "collect_video" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        return Intent(context, UserCollectVideoActivity::class.java)
    }
}
