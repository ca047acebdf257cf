package com.qianfanyun.base.util;

import android.content.Context;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

/**
 * Opens the site's report page for a thread, a pai, a page (group) or a user of it.
 */
public class ReportUtils {

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, "thread", tid, authorId);
    }

    public static void reportPai(Context context, int belongId, int uid) {
        open(context, "pai", belongId, uid);
    }

    public static void reportGroup(Context context, int belongId) {
        open(context, "group", belongId, 0);
    }

    public static void reportGroupUser(Context context, int belongId, int uid) {
        open(context, "group_user", belongId, uid);
    }

    private static void open(Context context, String type, int id, int uid) {
        ChannelNavigator.openUrl(context, IpHostManager.INSTANCE.getHostOrIp() + "wap-view/report?type=" + type + "&id="
                + id + "&uid=" + uid, true);
    }

    /** A post (pid 0) or one of its floors, for the reason the page picked (type). */
    public static void report(Context context, int tid, int type, int pid) {
        ChannelNavigator.openUrl(context, IpHostManager.INSTANCE.getHostOrIp() + "wap-view/report?type=thread&id=" + tid
                + "&pid=" + pid + "&reason=" + type, true);
    }
}
