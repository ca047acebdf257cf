/*
 * Handles "iyibin" scheme links by launching a specific external app with the link, appending the
 * user's token when logged in. If that app cannot be resolved, it shows a two-button dialog whose
 * confirm button sends the user to an app store page and whose cancel button closes it.
 * createIntent performs the launch itself and always returns null, so the caller starts nothing
 * further.
 */
package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.Logger
import com.wangjing.utilslibrary.NetworkUtils
import account.UserManager
import handler.BaseSchemeHandler

class IYiBinSchemeHandler : BaseSchemeHandler() {
    override fun canHandle(context: Context, scheme: String): Boolean {
        return "iyibin" == scheme
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        var targetUrl = url
        // Stays empty for logged-out users, which skips the token step below.
        var iYiBinToken = ""
        if (UserManager.getInstance().isLogin()) {
            iYiBinToken = "" + BaseSettingUtils.getInstance().getIYiBinToken()
        }
        if (iYiBinToken.isNotEmpty()) {
            targetUrl = if (url.contains("?")) {
                "$targetUrl&dayibintoken=$iYiBinToken"
            } else {
                "$targetUrl?dayibintoken=$iYiBinToken"
            }
        }

        // logged without the appended token
        Logger.debug("IYiBinSchemeHandler", "url==>$url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        // Restricting the intent to one package means only that app can receive it, never a
        // browser or chooser.
        intent.setPackage("com.sjsk.ret")
        // resolveActivity returning null means the package is not installed or cannot handle the
        // URI, so the install prompt is shown instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            val dialog = Custom2btnDialog(context)
            dialog.showInfo("暂未安装i宜宾App，是否跳转到下载页面？", "允许", "取消")
            // Both listeners capture this dialog so each handler can dismiss it.
            dialog.getConfirmButton().setOnClickListener { onInstallClick(context, dialog, it) }
            dialog.getCancelButton().setOnClickListener { onCancelClick(dialog, it) }
        }
        return null
    }

    companion object {
        /**
         * Only dismisses; no further navigation.
         */
        private fun onCancelClick(dialog: Custom2btnDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Chooses the store by device: Xiaomi devices target the Xiaomi market app, others use the
         * generic market URI.
         */
        private fun onInstallClick(context: Context, dialog: Custom2btnDialog, view: View) {
            //跳转小米应用商店对应App Id的下载地址
            if (NetworkUtils.isXiaomi()) {
                try {
                    val intent2 = Intent("android.intent.action.VIEW")
                    intent2.data = Uri.parse("mimarket://appdetails?packageName=com.sjsk.ret")
                    intent2.setPackage("com.xiaomi.market")
                    // NEW_TASK lets the launch work even when the context is not an activity.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent2)
                } catch (e: java.lang.Exception) {
                    // If the Xiaomi market app cannot be started, the same app's details page is
                    // opened as a web URL instead.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://app.mi.com/details?id=com.sjsk.ret")
                        )
                    )
                }
            } else {
                val uri = Uri.parse("market://details?id=com.sjsk.ret")
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                // The dialog is dismissed only after the store launch succeeds; on failure it
                // stays open and the error is printed.
                try {
                    context.startActivity(intent)
                    dialog.dismiss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
