/*
 * Handles the "video_list" host by returning a plain intent for PangolinGridVideoActivity; nothing
 * from the link or the bundle is read, and no login is checked.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.PangolinGridVideoActivity
import te.DeepLinkHandler

class VideoListHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, PangolinGridVideoActivity::class.java)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "video_list" == host
    }
}
