/*
 * Routes http and https links to the web intent built by AgreementUtils.
 */
package scheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.util.AgreementUtils
import handler.BaseSchemeHandler

class HttpSchemeHandler : BaseSchemeHandler() {
    override fun canHandle(context: Context, scheme: String): Boolean {
        // Matching is exact and case-sensitive, so "HTTP" is not accepted.
        return scheme == "http" || scheme == "https"
    }

    /**
     * The bundle is passed through unchanged to the web intent.
     */
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return AgreementUtils.getWebIntent(context, url, bundle)
    }
}
