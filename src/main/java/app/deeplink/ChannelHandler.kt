/*
 * Turns the "localhome", "forum" and "usercenter" hosts into a channel link that carries a fixed
 * cid, and opens it through ChannelNavigator, returning null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import te.DeepLinkHandler

class ChannelHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val cid: Int
        val uri = Uri.parse(url)
        // Mapping: localhome gives 1, usercenter 4 and forum 5; the else value 0 covers any other
        // host, which matchesHost never accepts.
        when (uri.host) {
            "localhome" -> {
                cid = 1
            }
            "forum" -> {
                cid = 5
            }
            "usercenter" -> {
                cid = 4
            }
            else -> {
                cid = 0
            }
        }
        val urlParam = "?cid=$cid"
        // The scheme is the app_name_pinyin string, so a forum link becomes "<that
        // string>://channel?cid=5"; the original link's query is dropped.
        val intentUrl = context.getString(R.string.app_name_pinyin) + "://channel" + urlParam
        ChannelNavigator.openUrl(context, intentUrl, false)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "forum" == host || "localhome" == host || "usercenter" == host
    }
}
