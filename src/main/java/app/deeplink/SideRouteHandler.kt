package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.wangjing.utilslibrary.Logger
import net.duohuo.magapp.dzrw.util.AgreementUtils
import te.DeepLinkHandler

/**
 * 侧边单页：解析 sid / reply_id / scenario 等参数，交给 [AgreementUtils.openSideRoute]。
 */
class SideRouteHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "side"

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        Logger.e("UtilsUtils", "执行了thread")
        val sid = uri.getQueryParameter("sid")
        val replyId = uri.getQueryParameter("reply_id")
        val scenario = uri.getQueryParameter("scenario")
        val queryNames = uri.queryParameterNames
        // hasScenario is true only when the uri has a scenario parameter, even an empty one. The scenario
        // value alone cannot tell "absent" from "present but empty".
        val hasScenario: Boolean = if (queryNames.size > 0 && queryNames.contains("scenario")) true else false
        // The key read here is spelled "pagettitle", so a uri must use exactly that name.
        val pageTitle = uri.getQueryParameter("pagettitle")
        val toComment = uri.getQueryParameter("toComment")
        return AgreementUtils.openSideRoute(sid, replyId, scenario, hasScenario, pageTitle, toComment)
    }
}
