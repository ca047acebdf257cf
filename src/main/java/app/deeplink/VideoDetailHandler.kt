/*
 * Handles the "videoDetail" host. It passes the "videoId" query value, a String or null when
 * absent, to PayContentVideoDetailActivity.naveToActivity, which does the navigation, and returns
 * null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.duohuo.magapp.dzrw.fragment.video.PayContentVideoDetailActivity
import te.DeepLinkHandler

class VideoDetailHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val vid = uri.getQueryParameter("videoId")
        PayContentVideoDetailActivity.naveToActivity(context, vid)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "videoDetail" == host
    }
}
