/*
 * Handles the "user_face_authentication" host by asking the server for the face verification
 * result instead of building an intent directly. createIntent returns null on every path, and
 * navigation happens later in FaceAuthCallback, which picks a screen or a dialog from the returned
 * status. A signed-out user is sent to login and no request is made.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import net.duohuo.magapp.dzrw.R
import com.qianfanyun.base.apiservice.UserService
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import com.wangjing.utilslibrary.ActivityUtils
import account.UserManager
import net.duohuo.magapp.dzrw.activity.My.identification.IdentificationInfoActivity
import net.duohuo.magapp.dzrw.activity.My.identification.VerifiedResultActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import net.duohuo.magapp.dzrw.wedgit.dialog.SingleButtonDialog
import apiclient.ApiClient
import retrofit2.Call
import callback.HttpCallback
import te.DeepLinkHandler

class FaceAuthLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.toLogin(context)
            return null
        }
        // The request is asynchronous, so createIntent returns null at once and the callback,
        // holding this context, drives any later navigation.
        ApiClient.getInstance().create(UserService::class.java).faceResult(0)
            .enqueue(FaceAuthCallback(context))
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ("user_face_authentication")
    }

    /**
     * Keeps the Context given to createIntent so that result screens can be started after the
     * response arrives.
     */
    class FaceAuthCallback(private val context: Context) : HttpCallback<BaseEntity<FaceAuthResultEntity>>() {
        override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
            // Status -1 opens the identification info form, and 1 shows a one-button notice that
            // verification already passed. Any other value opens the verification result screen,
            // including a null response or null data, since null matches neither check.
            if (response?.data?.status == -1) {
                context.startActivity(
                    Intent(
                        context,
                        IdentificationInfoActivity::class.java
                    )
                )
            } else if (response?.data?.status == 1) {
                // The dialog is attached to whatever activity is on top when the response arrives,
                // not to the stored context.
                val singleButtonDialog =
                    SingleButtonDialog.create(ActivityUtils.getTopActivity())
                singleButtonDialog.setTitleText("提醒")
                    .setContentText("您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。")
                    .setOkText("好的")
                    .setOkTextColor(context.resources.getColor(R.color.color_4B8DFF))
                    .setOkClickListener { view: View? ->
                        singleButtonDialog.dismiss()
                    }
                singleButtonDialog.show()
            } else {
                context.startActivity(
                    Intent(
                        context,
                        VerifiedResultActivity::class.java
                    )
                )
            }
        }

        override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>?, t: Throwable?, httpCode: Int) {

        }

        override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {
        }

        override fun onAfter() {
        }
    }
}
