/*
 * Handles the contentWorks host by starting PersonArticleActivity for the uid query parameter. It
 * returns no Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.My.PersonArticleActivity

class ContentWorksHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "contentWorks" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val uid: String? = uri.getQueryParameter("uid")
        // A missing or empty uid starts nothing. For example, contentWorks?uid= does nothing,
        // while contentWorks?uid=5 passes the String "5" as the uid extra.
        if (!TextUtils.isEmpty(uid)) {
            val intent = Intent(context, PersonArticleActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }
}
