/*
 * Shows a match screen for another user whose id, name, avatar and profile details arrive as
 * intent extras, with the current user's avatar loaded from UserDataUtils beside theirs. The
 * send-message button first drops rapid repeat taps and sends logged-out users to LoginActivity.
 * The configured say-hi mode then decides between posting a greeting through UserApi.sendGreeting
 * and opening ChatActivity with the received details forwarded as extras.
 */
package net.duohuo.magapp.dzrw.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import api.UserApi
import callback.HttpCallback
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.ClickUtils
import image.ImageLoader
import apiclient.ApiClient
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity
import net.duohuo.magapp.dzrw.databinding.ActivityPairsuccessBinding
import retrofit2.Call
import com.wangjing.dbhelper.utils.UserDataUtils
import utils.UrlTextUtils.relpaceJING

class PairSuccessActivity : BaseActivity() {

    /**
     * Exposed as a plain field for Java callers; it stays 0 when the uid extra is absent.
     */
    @JvmField
    var userId = 0
    var nickname: String? = null
    var userAvater: String? = null
    var joinStatus = 0
    var age: String? = null
    var distance: String? = null
    var height: String? = null

    private val binding by binding<ActivityPairsuccessBinding>()

    override fun setAppTheme() {
        
    }

    override fun init(savedInstanceState: Bundle?) {
        userId = intent.getIntExtra("uid", 0)
        nickname = intent.getStringExtra("name")
        userAvater = intent.getStringExtra("avatar")
        joinStatus = intent.getIntExtra("isJoin", 0)
        age = intent.getStringExtra("age")
        distance = intent.getStringExtra("distance")
        height = intent.getStringExtra("height")

        // Both avatar URLs pass through relpaceJING before loading.
        with(ImageLoader) {
            this.loadImage(binding.ivMyPairsuccess, relpaceJING(UserDataUtils.getInstance().faceurl))
            this.loadImage(binding.ivOtherPairsuccess, relpaceJING(userAvater))
        }
        // The nickname is wrapped in bold font tags between two string resources, and the result
        // is parsed as HTML for the tip text.
        val html = Html.fromHtml(resources.getString(R.string.you_and) + " <b><font>" + nickname + "</font></b> " + resources.getString(R.string.double_like))
        binding.tvPairsuccessTip.text = html
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnSendMessage.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (!UserDataUtils.getInstance().isLogin) {
                startActivity(Intent(mContext, LoginActivity::class.java))
                return@setOnClickListener
            }
            // Mode 1 sends the greeting in place, and any other value opens the chat screen.
            if (BaseSettingUtils.getInstance().getSayHiMode() == 1) {//直接打招呼
                sendMsg()
            } else {//跳线上聊天
                val intent = Intent(mContext, ChatActivity::class.java)
                // The id arrives as an Int extra but is forwarded to the chat screen as a String
                // under the same key.
                intent.putExtra("uid", userId.toString())
                intent.putExtra("nickname", nickname)
                intent.putExtra("headimagename", userAvater)
                intent.putExtra("isFromPaiFriend", true)
                intent.putExtra("is_join", joinStatus)
                intent.putExtra("age", age)
                intent.putExtra("distance", distance)
                intent.putExtra("height", height)
                startActivity(intent)
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Only success gives feedback as a toast; the empty overrides mean failures and other return
     * codes show nothing.
     */
    fun sendMsg() {
        ApiClient.getInstance().create(UserApi::class.java).sendGreeting(
            userId
        )?.enqueue(object : HttpCallback<BaseEntity<Any>>() {
            override fun onSuc(response: BaseEntity<Any>?) {
                Toast.makeText(mContext, resources.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
            }

            override fun onAfter() {}
            override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {}
            override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {}
        })
    }
}
