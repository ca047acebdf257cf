/*
 * Picks a search screen from the configured searchMode, reading it fresh from BaseSettingUtils at
 * each check. Mode 2 forwards the link's own keyword query. Mode 3 ignores the link and uses the
 * configured searchKeyword. Every other mode returns RouteDispatcher's result for the unchanged
 * uri and bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import net.duohuo.magapp.dzrw.powerfusearch.activity.PowerfulSearchActivity
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import scheme.RouteDispatcher
import te.DeepLinkHandler

/**
 * 全局搜索：按 searchMode 分流。
 * 2 打开 PowerfulSearchActivity，3 交给 ChannelNavigator，其余交给 RouteDispatcher。
 */
class ForumSearchHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "forumsearch"

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        if (BaseSettingUtils.getInstance().searchMode == 2) {
            val intent = Intent(context, PowerfulSearchActivity::class.java).apply {
                // keyword is null when the link has no keyword parameter, and it is still put as
                // an extra.
                putExtra("keyword", uri.getQueryParameter("keyword"))
            }
            context.startActivity(intent)
            return null
        }
        if (BaseSettingUtils.getInstance().searchMode == 3) {
            ChannelNavigator.openSearch(
                context,
                BaseSettingUtils.getInstance().searchKeyword,
                false
            )
        } else {
            return RouteDispatcher.dispatch(context, uriStr, bundle)
        }
        return null
    }
}
