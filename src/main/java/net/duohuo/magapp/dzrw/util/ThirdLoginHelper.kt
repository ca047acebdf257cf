/*
 * Sends one registration request that creates the account with the bound phone and links the
 * third-party identity. On success it saves the returned user as logged in, records the
 * third-party account and tells RegisterCallback. isDirectRegister reads the site setting that
 * picks this path.
 */
package net.duohuo.magapp.dzrw.util

import android.content.Context
import api.RegisterApi
import apiclient.ApiClient
import callback.HttpCallback
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.UserLoginUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.dbhelper.model.UserDataEntity
import retrofit2.Call

/**
 * Third-party registration right after the phone is bound, when the site skips the fill-info page.
 */
object ThirdLoginHelper {

    interface RegisterCallback {
        fun onFailure(message: String)
        fun onSuccess()
    }

    /**
     * Only a setting value of exactly 1 counts; a missing or other value gives false.
     */
    fun isDirectRegister(): Boolean = BaseSettingUtils.getInstance().setting.getIntValue("third_direct_register") == 1

    fun registerWithPhone(context: Context, gender: String?, type: String?, openId: String?, unionId: String?,
                          username: String, phone: String, callback: RegisterCallback) {
        // Gender "男" maps to 1, and any other value, null included, maps to 2.
        val params = hashMapOf<String, Any?>("username" to username, "gender" to if (gender == "男") 1 else 2,
            "phone" to phone, "needBindThird" to 1, "thirdPartyType" to type, "openId" to openId, "unionId" to unionId)
        ApiClient.getInstance().create(RegisterApi::class.java).register(params)
            .enqueue(object : HttpCallback<BaseEntity<UserDataEntity>>() {
                override fun onSuc(data: BaseEntity<UserDataEntity>) {
                    UserLoginUtils.saveLoginUser(context, data.data, type)
                    // Keyed by the returned user's id, so AccountUtils.isThirdLoginBound can later
                    // match this type, open id and union id.
                    AccountUtils.saveThirdLoginAccount(data.data, type, openId, unionId)
                    callback.onSuccess()
                }

                // A null server text reaches the caller as an empty message.
                override fun onOtherRet(data: BaseEntity<UserDataEntity>, ret: Int) = callback.onFailure(data.text ?: "")

                override fun onFail(call: Call<BaseEntity<UserDataEntity>>?, t: Throwable?, httpCode: Int) =
                    callback.onFailure(t?.message ?: "")

                override fun onAfter() {}
            })
    }
}
