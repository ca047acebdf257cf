/*
 * Handles the create_live host by passing the context to LiveLauncher.startLive and returning no
 * Intent. The URL and params are not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import te.DeepLinkHandler
import app.live.LiveLauncher

class CreateLiveHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "create_live" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        LiveLauncher.startLive(context)
        return null
    }
}
