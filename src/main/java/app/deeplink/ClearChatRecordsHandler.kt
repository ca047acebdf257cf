/*
 * Handles the clearallrecords host. A logged-in user is asked to confirm. On confirm, the handler
 * clears stored chat messages and sessions, clears the IM core, and posts a RefreshChatEvent on
 * the app bus. Users who are not logged in go to login and see no dialog.
 */
package app.deeplink

import account.UserManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import chat.ChatDataManager
import com.qianfan.qfim.core.QfImCore
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.MyApplication
import net.duohuo.magapp.dzrw.util.AgreementUtils

class ClearChatRecordsHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "clearallrecords" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        // The dialog cannot be cancelled, so only one of its two buttons closes it. The negative
        // button has no listener and does nothing beyond closing.
        AlertDialog.Builder(context).apply {
            setMessage("将清空所有聊天记录")
            setPositiveButton("清空") { dlg, _ ->
                ChatDataManager.clearChatMessages()
                ChatDataManager.clearChatSessions()
                QfImCore.clearAll()
                // The event is posted only after all three clears have run, and before the dialog
                // is dismissed.
                MyApplication.getBus().post(RefreshChatEvent())
                dlg.dismiss()
            }
            setNegativeButton("取消", null)
            setCancelable(false)
        }.create().show()
        return null
    }
}
