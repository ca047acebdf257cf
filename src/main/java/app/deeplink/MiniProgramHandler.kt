package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cache.LocalCacheManager
import com.qianfanyun.base.util.MiniProgramLauncher
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.Logger
import net.duohuo.magapp.dzrw.activity.MiPushActivity
import net.duohuo.magapp.dzrw.activity.StartActivity
import te.DeepLinkHandler

/**
 * 拉起小程序入口：顶层页面是 MiPushActivity / StartActivity 时先缓存链接，
 * 否则解析 path 参数并 [MiniProgramLauncher.open]。
 */
class MiniProgramHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "gominiprogram"

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        val currentActivity: Activity? = ActivityUtils.getTopActivity()
        // While MiPushActivity or StartActivity is on top, the link is only cached under
        // "gominiprogram" and "miniprogram" and nothing opens now.
        if (currentActivity is MiPushActivity || currentActivity is StartActivity) {
            LocalCacheManager.getInstance().putBoolean("gominiprogram", true)
            LocalCacheManager.getInstance().putString("miniprogram", uriStr)
        } else {
            openMiniProgram(uri)
        }
        return null
    }

    fun openMiniProgram(uri: Uri) {
        val keySet: Set<String> = uri.getQueryParameterNames()
        val pid = uri.getQueryParameter("pid")
        // A link without a path is ignored.
        val temPath = uri.getQueryParameter("path") ?: return
        val stringBuilder = StringBuilder(temPath)
        Logger.d("parseMiniProgram", "path before-->$stringBuilder")
        // pid / path / appid 以外的参数拼接到 path 后面
        for (key in keySet) {
            Logger.d("parseMiniProgram", "params name:$key")
            if ("pid" == key || "path" == key || "appid" == key) {
                continue
            }
            // Extra parameters are added as raw decoded values with no re-encoding, after a "?" that
            // the path lacks. For example, path=a?x=1&k=v gives "a?x=1&k=v", path=a&k=v "a?k=v".
            stringBuilder.append(if ('?' in stringBuilder) "&" else "?").append(key).append("=").append(uri.getQueryParameter(key))
        }
        Logger.d("parseMiniProgram", "pid-->$pid")
        Logger.d("parseMiniProgram", "path-->$stringBuilder")
        MiniProgramLauncher.open(pid, stringBuilder.toString())
    }
}
