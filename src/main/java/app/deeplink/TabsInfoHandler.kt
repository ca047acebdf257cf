/*
 * Returns an Intent for ArticleActivity with the type extra set to MULTI_TAB. The uri and bundle
 * are not read, and nothing is started here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.pangolin.ArticleActivity
import te.DeepLinkHandler

/**
 * 启动多 tab 版 [ArticleActivity]。
 */
class TabsInfoHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "tabs_yun_info"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? =
        Intent(context, ArticleActivity::class.java).apply {
            putExtra("type", ArticleActivity.TabType.MULTI_TAB)
        }
}
