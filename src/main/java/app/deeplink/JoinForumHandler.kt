/*
 * Starts the join-board screen only when the link carries a non-empty uid. Otherwise the link is
 * dropped without feedback, and null is returned in both cases.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import net.duohuo.magapp.dzrw.activity.My.JoinBoardActivity
import te.DeepLinkHandler

/**
 * 加入圈子：解析 `uid` -> 启 [JoinBoardActivity]，direct start。
 */
class JoinForumHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "joinForum"

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, JoinBoardActivity::class.java).apply {
                // uid is passed on as the raw string, with no numeric check.
                putExtra("uid", uri.getQueryParameter("uid"))
            }
            context.startActivity(intent)
        }
        return null
    }
}
