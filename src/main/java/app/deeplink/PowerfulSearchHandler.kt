/*
 * Handles the powerfulsearch host by choosing a search entry from the configured searchType.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import te.DeepLinkHandler
import net.duohuo.magapp.dzrw.activity.Forum.ForumSearchActivity
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import scheme.RouteDispatcher

class PowerfulSearchHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "powerfulsearch" == host
    }

    override fun createIntent(context: Context, url: String, params: Bundle?): Intent? {
        // searchType 1 starts ForumSearchActivity. A value of 3 opens the configured searchUrl
        // through ChannelNavigator with false. Any other value, such as 0 or 2, passes the same
        // url and params to RouteDispatcher.dispatch and returns whatever Intent comes back.
        if (BaseSettingUtils.getInstance().searchType == 1) {
            context.startActivity(Intent(context, ForumSearchActivity::class.java))
        } else if (BaseSettingUtils.getInstance().searchType == 3) {
            ChannelNavigator.openUrl(context, BaseSettingUtils.getInstance().searchUrl, false)
        } else {
            return RouteDispatcher.dispatch(context, url, params)
        }
        return null
    }
}
