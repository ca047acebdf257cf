/*
 * Turns a smallvideos link into a started VideoDetailActivity, first closing other activities
 * through ActivityUtils.finishOthers. Each parameter is copied to an extra with a fixed default
 * when empty or absent, and the numeric ones are parsed as Int. The whole sequence sits in one try
 * block. A non-numeric mode, target_type or relate_id therefore aborts before startActivity, after
 * other activities have already been closed, and the link opens nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.wangjing.utilslibrary.ActivityUtils
import net.duohuo.magapp.dzrw.activity.Pai.VideoDetailActivity
import te.DeepLinkHandler

/**
 * 小视频：解析 mode / target_type / target_id / relate_id / scenario 参数和一群可选的
 * 默认兜底后直接 start VideoDetailActivity，本 handler 不返回 Intent。
 */
class SmallVideoHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "smallvideos"

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        try {
            ActivityUtils.finishOthers(VideoDetailActivity::class.java)
            val intent = Intent(context, VideoDetailActivity::class.java)
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                intent.putExtra("mode", uri.getQueryParameter("mode")!!.toInt())
            } else {
                intent.putExtra("mode", 3)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_type"))) {
                intent.putExtra(
                    "first_target_type",
                    uri.getQueryParameter("target_type")!!.toInt()
                )
            } else {
                intent.putExtra("first_target_type", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                // target_id stays a string, so unlike the other ids any value is accepted; its
                // default is the string "0".
                intent.putExtra("first_target_id", uri.getQueryParameter("target_id")!!)
            } else {
                intent.putExtra("first_target_id", "0")
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id"))) {
                intent.putExtra("first_relate_id", uri.getQueryParameter("relate_id")!!.toInt())
            } else {
                intent.putExtra("first_relate_id", 0)
            }
            // mCursor is always the string "0", and SCENARIO is null when the link has no scenario
            // parameter.
            intent.putExtra("mCursor", "0")
            intent.putExtra("SCENARIO", uri.getQueryParameter("scenario"))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
