/*
 * Gates three social hosts behind one setting check. The handler builds no Intent itself: when
 * enterprise mode is off, the result is whatever RouteDispatcher produces for the unchanged uri
 * and bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import net.duohuo.magapp.dzrw.R
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import scheme.RouteDispatcher
import te.DeepLinkHandler

/**
 * 交友入口：拦截 encounter / friend / myencounter 三个 host。
 * 企业模式下弹 Toast 提示并不跳转，其余情况交给 [RouteDispatcher]。
 */
class EncounterSchemeHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean =
        host == "encounter" || host == "friend" || host == "myencounter"

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        // Only the exact value 1 blocks the link; any other mode value falls through to the
        // dispatcher.
        if (BaseSettingUtils.getInstance().enterpriseMode == 1) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.is_enterprise_message),
                Toast.LENGTH_LONG
            ).show()
            return null
        }
        return RouteDispatcher.dispatch(context, uri, bundle)
    }
}
