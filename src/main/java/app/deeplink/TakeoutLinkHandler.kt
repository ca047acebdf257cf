/*
 * Handles the "tbk-takeout" host without returning an intent: createIntent starts a two-step
 * request chain and returns null. handlePlatform maps the platform parameter to a number and asks
 * the server for authorization. If the account is bound, WaiMaiAuthCallback requests the link, and
 * BindSuccessCallback opens the returned WeChat mini program on the top activity.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ActivityUtils
import jd.WaiMaiService
import net.duohuo.magapp.dzrw.entity.WaiMaiAuthorizationEntity
import net.duohuo.magapp.dzrw.entity.WaiMaiLinkEntity
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import apiclient.ApiClient
import retrofit2.Call
import callback.HttpCallback
import te.DeepLinkHandler

class TakeoutLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        handlePlatform(uri)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ("tbk-takeout")
    }

    fun handlePlatform(uri: Uri) {
        // Platform codes: "mt" gives 1, "elm" gives 3, and anything else, including a missing
        // parameter, keeps the default 2.
        val type = uri.getQueryParameter("platform")
        var platform = 2
        if ("mt" == type) platform = 1
        if ("elm" == type) platform = 3
        ApiClient.getInstance().create(WaiMaiService::class.java).getAuthorization(platform)
            .enqueue(WaiMaiAuthCallback(platform))
    }

    /**
     * Carries the platform code so that the second request asks for the same platform's link.
     */
    class WaiMaiAuthCallback(private val platform: Int) :
        HttpCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
        override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
            // Only bind == 1 continues, so an unbound account or a null response ends the chain
            // with nothing shown.
            if (response?.data?.bind == 1) {
                //已经绑定了
                ApiClient.getInstance().create(
                    WaiMaiService::class.java
                ).getLink(platform).enqueue(BindSuccessCallback())
            }
        }

        override fun onFail(
            call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?,
            t: Throwable?,
            httpCode: Int
        ) {
        }

        override fun onAfter() {
        }

        override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {
        }

        class BindSuccessCallback : HttpCallback<BaseEntity<WaiMaiLinkEntity>>() {
            /**
             * The mini program path is null if the response or any nested field is missing, and it
             * is passed on as is.
             */
            override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
                //跳转到小程序
                ChannelNavigator.openWechatMiniProgram(
                    ActivityUtils.getTopActivity(),
                    response?.data?.wechat?.mini_direct,
                    true
                )
            }

            override fun onFail(
                call: Call<BaseEntity<WaiMaiLinkEntity>>?,
                t: Throwable?,
                httpCode: Int
            ) {
            }

            override fun onAfter() {
            }


            override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {
            }
        }
    }
}
