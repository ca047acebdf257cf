/*
 * Handles the "webview" host by passing the whole parsed link to AgreementUtils and returning the
 * web view intent it builds.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class WebViewHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return AgreementUtils.getWebViewIntent(Uri.parse(url))
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        // The "webview/" form is accepted too, so a host that carries a trailing slash still
        // matches.
        return "webview" == host || "webview/" == host
    }
}
