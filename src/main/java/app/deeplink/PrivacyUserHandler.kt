/*
 * Handles the privacyuser host by starting AnonymousPersonHomeActivity with the username, avatar
 * and gender taken from the link's query. It returns no Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.My.AnonymousPersonHomeActivity

class PrivacyUserHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "privacyuser" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, AnonymousPersonHomeActivity::class.java)
        // Prefixing with "" turns a missing username or avatar into the text "null" rather than a
        // null extra. For example, a link without avatar passes "null".
        intent.putExtra("username", "" + uri.getQueryParameter("username"))
        intent.putExtra("avatar", "" + uri.getQueryParameter("avatar"))
        // The gender goes on as given; a missing one is a null extra.
        intent.putExtra("gender", uri.getQueryParameter("gender"))
        context.startActivity(intent)
        return null
    }
}
