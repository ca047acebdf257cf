package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import net.duohuo.magapp.dzrw.activity.pangolin.CloudGameActivity
import te.DeepLinkHandler

/**
 * 热玩游戏：解析 `type` query 并 putExtra `show_type`（读取失败取 0，空串取 1），
 * 返回启动 [CloudGameActivity] 的 Intent。
 */
class HotGamesHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "hot_games"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 0)
        val u = Uri.parse(uri)
        var type = "0"
        try {
            // A missing type throws NullPointerException and type stays "0". An empty type gives
            // show_type 1.
            type = u.getQueryParameter("type")!!
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // A non-numeric type gives show_type 0, as a missing one does.
        intent.putExtra("show_type", if (!TextUtils.isEmpty(type)) type.toIntOrNull() ?: 0 else 1)
        return intent
    }
}
