/*
 * Handles the played_games host by returning an Intent for CloudGameActivity with the Int extra
 * history set to 1. The Intent is returned instead of being started here, and the URL is not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.pangolin.CloudGameActivity

class PlayedGamesHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "played_games" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 1)
        return intent
    }
}
