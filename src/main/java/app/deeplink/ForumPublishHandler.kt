/*
 * Routes a forum-publish link through a fixed order of gates before any query parameter matters:
 * login first, then phone binding. Numeric parameters are parsed into locals that fall back to 0
 * when absent or malformed. They are then tested in priority order: tid, then a missing fid, then
 * is_sort together with the configured publish mode. Most branches hand off to a navigator call or
 * startActivity and return null. Only publish mode 0 returns an Intent, and any other mode defers
 * to RouteDispatcher.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import account.UserManager
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import net.duohuo.magapp.dzrw.activity.Forum.ForumPublishActivity
import net.duohuo.magapp.dzrw.activity.Forum.SelectTypeActivity
import net.duohuo.magapp.dzrw.newforum.activity.NewForumPublish2Activity
import net.duohuo.magapp.dzrw.util.AgreementUtils
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import scheme.RouteDispatcher
import te.DeepLinkHandler

/**
 * 论坛发帖入口：
 *  - 未登录跳登录页
 *  - 未绑手机不跳转
 *  - 其余按 tid / fid / is_sort 参数和发帖模式分流
 */
class ForumPublishHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = "forumpublish" == host

    override fun createIntent(context: Context, uriStr: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(uriStr)
        if (!UserManager.getInstance().isLogin) {
            AgreementUtils.toLogin(context)
            return null
        }
        if (!BindPhoneUtils.checkBindPhone(context, 1)) return null
        val fid = uri.getQueryParameter("fid")
        // is_sort defaults to 0, so a missing or non-numeric value selects the plain publish path
        // below.
        var isSort = 0
        if (!TextUtils.isEmpty(uri.getQueryParameter("is_sort"))) {
            try {
                isSort = uri.getQueryParameter("is_sort")!!.toInt()
            } catch (e1: NumberFormatException) {
                e1.printStackTrace()
            }
        }
        val tid = if (!StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
            var t = 0
            try {
                t = uri.getQueryParameter("tid")!!.toInt()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            t
        } else 0
        // ext is read only for publish mode 1 and becomes null when the link has no ext parameter.
        var ext: String? = ""
        try {
            ext = uri.getQueryParameter("ext")
        } catch (e1: Exception) {
        }
        val sid = if (!StringUtils.isEmpty(uri.getQueryParameter("sid"))) {
            var s = 0
            try {
                s = uri.getQueryParameter("sid")!!.toInt()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            s
        } else 0
        // A positive tid wins over every other parameter; for example tid=7&fid=3 takes the tid
        // screen and fid is ignored.
        if (tid > 0) {
            NewForumPublish2Activity.navToActivityWithTid(context, tid)
            return null
        }
        // Without fid the link opens the forum through ChannelNavigator using sid, which is 0 when
        // absent or non-numeric.
        if (TextUtils.isEmpty(fid)) {
            ChannelNavigator.openForum(context, sid)
            return null
        }
        if (isSort == 0) {
            if (BaseSettingUtils.getInstance().forumPublishMode == 0) {
                return Intent(context, ForumPublishActivity::class.java).apply {
                    putExtra("fid", fid)
                }
            } else if (BaseSettingUtils.getInstance().forumPublishMode == 1) {
                // Publish mode 1 takes fid as a number; like tid and sid, a non-numeric fid becomes 0.
                NewForumPublish2Activity.navToActivityWithFid(context, fid!!.toIntOrNull() ?: 0, ext, sid)
                return null
            } else {
                return RouteDispatcher.dispatch(context, uriStr, bundle)
            }
        } else {
            // Any non-zero is_sort, negatives included, starts SelectTypeActivity with fid and the
            // raw sortid string, which is null when sortid is absent.
            context.startActivity(Intent(context, SelectTypeActivity::class.java).apply {
                putExtra("fid", fid)
                putExtra("sortid", uri.getQueryParameter("sortid"))
            })
        }
        return null
    }
}
