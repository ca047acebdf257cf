/*
 * Opens the live room named by the "id" and "live_id" query parameters, unless a floating live
 * window is already playing. In that case it shows a toast and returns null. When the top activity
 * is a web page whose URL ends in the live list path, the intent also carries an isFromLiveList
 * flag.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.wangjing.utilslibrary.ActivityUtils
import net.duohuo.magapp.dzrw.activity.live.LookLiveActivity
import net.duohuo.magapp.dzrw.service.FloatViewService
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity
import te.DeepLinkHandler

class LiveLinkHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val liveId = uri.getQueryParameter("live_id")
        val roomId = uri.getQueryParameter("id")
        if (!FloatViewService.isFloatWindowShowing) {
            val intent = Intent(context, LookLiveActivity::class.java)
            intent.putExtra("roomId", roomId)
            // A missing live_id is sent as "-1", while roomId is passed as is and may be null.
            intent.putExtra("liveId", liveId ?: "-1")
            // The url read inside this block is the web page's address and shadows the deep-link
            // parameter. It only adds a flag and does not change which room opens.
            if (ActivityUtils.getTopActivity() is SystemWebviewActivity) {
                //如果是从直播列表进去的
                val url: String = (ActivityUtils.getTopActivity() as SystemWebviewActivity).getUrl()
                if (url.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        } else {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ("live")
    }
}
