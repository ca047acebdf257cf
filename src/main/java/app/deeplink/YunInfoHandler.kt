/*
 * Handles the "yun_info" host by returning an ArticleActivity intent whose "type" extra is
 * TabType.SINGLE_TAB; the link's query and the bundle are not used, and no login is checked.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.ArticleActivity
import te.DeepLinkHandler

class YunInfoHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("type", ArticleActivity.TabType.SINGLE_TAB)
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "yun_info" == host
    }
}
