/*
 * Handles "dialog" scheme links by opening a gift dialog over the current top activity and never
 * returns an Intent. Only the easemobGift authority with a uid query parameter triggers the
 * dialog; anything else is silently ignored.
 */
package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.qianfanyun.base.entity.gift.GiftSourceEntity
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog
import com.wangjing.utilslibrary.ActivityUtils
import handler.BaseSchemeHandler

class GiftSchemeHandler : BaseSchemeHandler() {
    private val host = "easemobGift"
    override fun canHandle(context: Context, scheme: String): Boolean {
        return "dialog" == scheme
    }

    /**
     * Opening the dialog is a side effect; null signals no activity should be launched.
     */
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        openGiftDialog(url)
        return null
    }

    /**
     * 打开礼物弹窗 dialog://easemobGift?uid=userId
     */
    private fun openGiftDialog(url: String?) {
        val uri: Uri = Uri.parse(url)
        val host = uri.authority
        // A URL without an authority stops here before any parsing of query parameters.
        if (TextUtils.isEmpty(host)) {
            return
        }
        try {
            // All three conditions must hold; a missing uid or no top activity means nothing is
            // shown.
            if (host == this.host && ActivityUtils.getTopActivity() != null && uri.getQueryParameter("uid") != null) {
                val uid = uri.getQueryParameter("uid")!!.toInt()
                val dialog = GiftDialog()
                val giftSourceEntity = GiftSourceEntity()
                giftSourceEntity.type = 5
                // The same uid fills the recipient, target and fid fields of the source entity.
                giftSourceEntity.toUid = uid
                giftSourceEntity.targetId = uid
                giftSourceEntity.fid = uid
                // If the top activity is not a FragmentActivity the cast throws and the catch
                // below absorbs it.
                dialog.showDialog((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, giftSourceEntity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
