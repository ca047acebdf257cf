/*
 * Builds the intent for the "thread" host from the link's query parameters and chooses the target
 * screen by a feature flag.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.wangjing.utilslibrary.Logger
import net.duohuo.magapp.dzrw.activity.basefunction.BaseFunctionPostActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler
import z5.FeatureFlags

class ThreadLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent: Intent?
        if (FeatureFlags.useBaseFunctionPost) {
            // With the flag on, only tid is used, and a missing tid is stored as the text "null".
            intent = Intent(context, BaseFunctionPostActivity::class.java)
            intent.putExtra("tid", "" + uri.getQueryParameter("tid"))
        } else {
            Logger.e("UtilsUtils", "执行了thread")
            // With the flag off, tid, replyid and toComment are passed to
            // AgreementUtils.getThreadIntent and may be null. Its result, which may also be null,
            // is returned unchanged.
            intent = AgreementUtils.getThreadIntent(
                uri.getQueryParameter("tid"),
                uri.getQueryParameter("replyid"),
                uri.getQueryParameter("toComment")
            )
        }
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "thread"
    }
}
