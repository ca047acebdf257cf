/*
 * Catches links whose scheme differs from this app's own pinyin name and hands them to a webview
 * when they came from scanning, or to an external app otherwise.
 */
package scheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.util.AgreementUtils
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity
import handler.BaseSchemeHandler

class OtherAppSchemeHandler : BaseSchemeHandler() {
    override fun canHandle(context: Context, scheme: String): Boolean {
        // Accepts every scheme except the app's own, so it matches broadly and should be consulted
        // after more specific handlers.
        return context.getString(R.string.app_name_pinyin) != scheme
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // The scan flag defaults to false, so a null bundle or a missing key both take the
        // external-app path.
        if (bundle != null && bundle.getBoolean("scan", false)) {
            SystemWebviewActivity.jump(context, url, "scan", false, false, false, 0, false, "")
        } else {
            AgreementUtils.openOtherApp("其他应用", url)
        }
        // Both branches navigate directly, so no Intent is returned.
        return null
    }
}
