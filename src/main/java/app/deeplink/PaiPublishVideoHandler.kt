/*
 * Handles the paipublishvideo host. After the login, phone-binding and face-auth checks, it takes
 * one of three routes. Network images or a video in the link open PaiPublishActivity with a
 * PaiNetFileEntity. Otherwise the photo picker is set up from type, album and photo_first. The
 * picker callback reaches navigateAfterSelection, which reads type again to choose the next
 * screen: the Pai publish screen, the new forum publish screen or navigateToForumPublish.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.qianfanyun.base.QfConstant
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUtils
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import te.DeepLinkHandler
import java.io.Serializable
import net.duohuo.magapp.dzrw.activity.Forum.ForumPublishActivity
import net.duohuo.magapp.dzrw.activity.Pai.PaiPublishActivity
import net.duohuo.magapp.dzrw.entity.PaiNetFileEntity
import net.duohuo.magapp.dzrw.newforum.activity.NewForumPublish2Activity
import net.duohuo.magapp.dzrw.util.AgreementUtils

class PaiPublishVideoHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "paipublishvideo" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        if (!BindPhoneUtils.checkBindPhone(context, 1)) {
            return null
        }
        if (FaceAuthLimitUtil.isLimited(2)) return null

        // photo_first defaults to true and album defaults to false. album=true turns the picker's
        // single mode off.
        val photoFirst = uri.getBooleanQueryParameter("photo_first", true)
        val morePhoto = uri.getBooleanQueryParameter("album", false)
        val imagesParam: String? = uri.getQueryParameter("images")
        // fastjson parses images as a JSON array of strings, so ["a.jpg","b.jpg"] gives a list of
        // two. Malformed text makes fastjson throw, and that is not caught here.
        val netImages: List<String>? = JSON.parseArray(imagesParam, String::class.java)
        val netVideoPath: String? = uri.getQueryParameter("video")

        // Network images take priority. When the list is non-empty, the video parameter is
        // ignored.
        if (netImages != null && netImages.size > 0) {
            val typeParam = uri.getQueryParameter("type")
            // In the network branches only type 0 opens a screen; other, missing or non-numeric
            // types return without action.
            val type = typeParam?.toIntOrNull()
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                // Here the entity carries the URL list with entity type 0. The video branch below
                // sets a single path with entity type 2.
                val netEntity = PaiNetFileEntity()
                netEntity.files = netImages
                netEntity.type = 0
                intent.putExtra("content", AgreementUtils.getContent(uri))
                intent.putExtra("NETFILEDATA", netEntity)
                context.startActivity(intent)
            }
            return null
        } else if (!StringUtils.isEmpty(netVideoPath)) {
            val typeParam = uri.getQueryParameter("type")
            val type = typeParam?.toIntOrNull()
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val netEntity = PaiNetFileEntity()
                netEntity.video = netVideoPath
                netEntity.type = 2
                intent.putExtra("content", AgreementUtils.getContent(uri))
                intent.putExtra("NETFILEDATA", netEntity)
                context.startActivity(intent)
            }
            return null
        } else {
            val typeParam = uri.getQueryParameter("type")
            // maxCount stays 9 unless type is present and not 0. In that case it becomes the
            // configured maxImageCount.
            var maxCount = 9
            val cameraMode: Int
            // With no type, the PAI camera rule applies just as with type 0. So type=0 or no type
            // gives PAI mode with up to 9 files, while type=1 gives FORUM mode with maxImageCount.
            if (typeParam != null) {
                // Any present value other than 0, such as 1 or a non-numeric one, uses forum
                // camera rules.
                val type = typeParam.toIntOrNull()
                if (type == 0) {
                    cameraMode = if (CameraUtils.isAvailable(CameraConfig.CAMERA_USE_MODE.PAI)) {
                        -1
                    } else {
                        0
                    }
                } else {
                    maxCount = BaseSettingUtils.getInstance().maxImageCount
                    cameraMode = if (CameraUtils.isAvailable(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                        -1
                    } else {
                        0
                    }
                }
            } else {
                cameraMode = if (CameraUtils.isAvailable(CameraConfig.CAMERA_USE_MODE.PAI)) {
                    -1
                } else {
                    0
                }
            }
            // cameraMode is -1 when the chosen camera use mode is available and 0 otherwise.
            // Single mode is the inverse of album.
            PictureSelector.getInstance()
                .setCameraMode(cameraMode)
                .setMaxCount(maxCount)
                .setSingleMode(!morePhoto)
                .setPhotoFirst(photoFirst)
                .setThemeColor(QfConstant.PhotoSelect.Theme.COLOR)
                .setTitleStyle(QfConstant.PhotoSelect.Title.STYLE)
                .setTextStyle(QfConstant.PhotoSelect.Text.TEXT)
                .setCrop(false)
                .forResult { result ->
                    onPhotosSelected(this@PaiPublishVideoHandler, uri, context, result)
                }
            return null
        }
    }

    companion object {
        private fun onPhotosSelected(handler: PaiPublishVideoHandler, uri: Uri, context: Context, result: List<FileEntity>) {
            handler.navigateAfterSelection(result, uri, context)
        }
    }

    /**
     * Re-reads type from the link. A value of 0 or no type opens PaiPublishActivity with the
     * selection under BEFORESELECTLIST. Any other present value goes to a forum publish screen.
     * Only the type 0 path also passes the link's content.
     */
    fun navigateAfterSelection(result: List<FileEntity>, uri: Uri, context: Context) {
        val typeParam = uri.getQueryParameter("type")
        if (typeParam != null) {
            val type = typeParam.toIntOrNull()
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("BEFORESELECTLIST", result as Serializable)
                intent.putExtra("content", AgreementUtils.getContent(uri))
                context.startActivity(intent)
            } else {
                // With the new forum enabled, a numeric "fid" from the link overrides the default
                // board id.
                if (BaseSettingUtils.getInstance().newForumEnable == 1) {
                    // For example, with defaultFid 3, fid=12 gives 12, while fid=abc or no fid
                    // keeps 3.
                    var fid = BaseSettingUtils.getInstance().defaultFid
                    if (!StringUtils.isEmpty(uri.getQueryParameter("fid"))) {
                        fid = uri.getQueryParameter("fid")!!.toIntOrNull() ?: fid
                    }
                    NewForumPublish2Activity.navToActivityWithFidFromAlbum(context, fid, result)
                } else {
                    // This path is used when newForumEnable is anything other than 1.
                    navigateToForumPublish(result, uri, context)
                }
            }
        } else {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", result as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Opens ForumPublishActivity with the selection under the lowercase beforeselectlist key. It
     * returns early when FaceAuthLimitUtil.isLimited(0) is true. A non-empty fid from the link
     * goes on as a String; otherwise defaultFid goes on boxed as an Integer, so the type of the
     * fid extra depends on the branch.
     */
    fun navigateToForumPublish(result: List<FileEntity>, uri: Uri, context: Context) {
        val fid = uri.getQueryParameter("fid")
        if (!StringUtils.isEmpty(fid)) {
            if (FaceAuthLimitUtil.isLimited(0)) return
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            intent.putExtra("fid", fid)
            context.startActivity(intent)
        } else {
            if (FaceAuthLimitUtil.isLimited(0)) return
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            intent.putExtra("fid", java.lang.Integer.valueOf(BaseSettingUtils.getInstance().defaultFid))
            context.startActivity(intent)
        }
    }
}
