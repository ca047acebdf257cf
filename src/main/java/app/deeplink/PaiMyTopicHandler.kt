/*
 * Handles the "paimytopic" host by starting PaiMyTopicActivity itself for the user given in the
 * "uid" query value, then returning null in every case. No login check is made.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import net.duohuo.magapp.dzrw.activity.Pai.PaiMyTopicActivity
import te.DeepLinkHandler

class PaiMyTopicHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        var uri: Uri = Uri.parse(url)
        // Opens nothing when "uid" is missing or empty; a non-numeric uid is a null extra.
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PaiMyTopicActivity::class.java)
            // The extra is an Int?, so "uid=15" arrives as 15, while "uid=abc" still starts the
            // screen.
            intent.putExtra("uid", uri.getQueryParameter("uid")?.toIntOrNull())
            context.startActivity(intent)
        }

        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "paimytopic" == host
    }
}
