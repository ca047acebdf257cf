/*
 * Handles the "allforum" host. It logs each call, reads the page title from the link and returns
 * the forum-list intent that AgreementUtils builds from that title.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.wangjing.utilslibrary.Logger
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class AllForumHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        Logger.e("UtilsUtils", "执行了allforum jumpForum_AllActivity ")
        val uri = Uri.parse(url)
        // The key must be "pagettitle" exactly as written; a link without it passes null as the
        // title.
        val title = uri.getQueryParameter("pagettitle")
        return AgreementUtils.getAllForumIntent(title)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "allforum" == host
    }
}
