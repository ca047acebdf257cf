/*
 * Starts TagDetailActivity itself with string extras built from the link and returns null, so the
 * caller gets no Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.duohuo.magapp.dzrw.activity.TagDetailActivity
import te.DeepLinkHandler

/**
 * 标签聚合页 `tagFeed`：读 `tag_id` / `type` 两个参数，前面拼 "0" 后放进
 * TagDetailActivity 的 Intent 并直接启动。
 */
class TagFeedHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "tagFeed"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val u = Uri.parse(uri)
        val intent = Intent(context, TagDetailActivity::class.java)
        // Both extras stay strings with a leading "0" added; for example tag_id=12 gives "012" and
        // type=2 gives "02".
        intent.putExtra("tag_id", "0" + u.getQueryParameter("tag_id"))
        intent.putExtra("type", "0" + u.getQueryParameter("type"))
        context.startActivity(intent)
        return null
    }
}
