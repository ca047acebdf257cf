/*
 * Handles the paipublish host. It checks login, phone binding, the face-auth limit and the
 * presence of a top activity. It then either opens PaiPublishActivity in text-only mode or
 * launches the photo picker. The picker callback passes the chosen files to
 * openPublishWithSelection, which opens the publish screen. Every path returns no Intent.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.qianfanyun.base.QfConstant
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUtils
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.wangjing.utilslibrary.ActivityUtils
import te.DeepLinkHandler
import java.io.Serializable
import net.duohuo.magapp.dzrw.activity.Pai.PaiPublishActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils

class PaiPublishPhotoHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "paipublish" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        // If checkBindPhone(context, 2) returns false, the flow ends here with nothing started.
        if (!BindPhoneUtils.checkBindPhone(context, 2)) {
            return null
        }
        if (FaceAuthLimitUtil.isLimited(2)) return null
        // The flow ends when there is no top activity. The activity returned is not used any
        // further.
        ActivityUtils.getTopActivity() ?: return null
        // isHierarchical is tested first because getBooleanQueryParameter throws on opaque URIs.
        // is_text_only=true skips the picker entirely and sets long_click_publish_text.
        if (uri.isHierarchical && uri.getBooleanQueryParameter("is_text_only", false)) {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("long_click_publish_text", true)
            intent.putExtra("content", AgreementUtils.getContent(uri))
            context.startActivity(intent)
            return null
        }
        // show_take_photo defaults to true when absent. Only a value of false or 0 hides the
        // take-photo entry.
        val showTake = uri.getBooleanQueryParameter("show_take_photo", true)
        // cameraMode is -1 when the PAI camera use mode is available and 0 otherwise. The
        // selection is capped at 9 files with cropping off.
        val cameraMode = if (CameraUtils.isAvailable(CameraConfig.CAMERA_USE_MODE.PAI)) {
            -1
        } else {
            0
        }
        PictureSelector.getInstance()
            .setCameraMode(cameraMode)
            .setMaxCount(9)
            .setCrop(false)
            .setThemeColor(QfConstant.PhotoSelect.Theme.COLOR)
            .setTitleStyle(QfConstant.PhotoSelect.Title.STYLE)
            .setTextStyle(QfConstant.PhotoSelect.Text.TEXT)
            .setShowTakePhoto(showTake)
            .forResult { result ->
                openPublishWithSelection(context, uri, result)
            }
        return null
    }

    companion object {
        private fun openPublishWithSelection(context: Context, uri: Uri, selected: List<*>) {
            // An empty selection opens nothing. A non-empty one goes on together with the link's
            // content.
            if (selected.size > 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("content", AgreementUtils.getContent(uri))
                intent.putExtra("BEFORESELECTLIST", selected as Serializable)
                context.startActivity(intent)
            }
        }
    }
}
