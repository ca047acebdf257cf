/*
 * Routes the "meetmatchmaker" host by the configured matchmaker type. Type 1 opens the matchmaker
 * screen with no login check. Any other type opens a chat with the configured matchmaker account,
 * which needs a signed-in user.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import account.UserManager
import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity
import net.duohuo.magapp.dzrw.activity.MatchmakerActivity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

class MatchmakerLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?{
        val intent: Intent
        if (BaseSettingUtils.getInstance().getMatchmakerType() == 1) {
            intent = Intent(context, MatchmakerActivity::class.java)
        } else {
            // Login is checked only on the chat path, and a signed-out user goes to login and gets
            // no intent.
            if (!UserManager.getInstance().isLogin()) {
                AgreementUtils.toLogin(context)
                return null
            }
            intent = Intent(context, ChatActivity::class.java)
            // Concatenating with an empty string stores the uid as a String, whatever type the
            // setting returns.
            intent.putExtra("uid", "" + BaseSettingUtils.getInstance().getMatchmakerUid())
            intent.putExtra("nickname", BaseSettingUtils.getInstance().getMatchmakerNickname())
            intent.putExtra("headimagename", BaseSettingUtils.getInstance().getMatchmakerAvatar())
        }
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "meetmatchmaker" == host
    }
}
