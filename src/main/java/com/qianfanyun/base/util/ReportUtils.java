package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

import apiclient.ApiClient;
import callback.HttpCallback;
import retrofit2.Call;

/**
 * Opens the site's report page for a thread, a pai, a page (group) or a user of it; a post's page reports its post
 * or a floor itself.
 */
public class ReportUtils {

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, "thread", tid, authorId);
    }

    public static void reportPai(Context context, int belongId, int uid) {
        open(context, "pai", belongId, uid);
    }

    public static void reportGroup(Context context, int belongId) {
        // A group report sends uid as 0.
        open(context, "group", belongId, 0);
    }

    public static void reportGroupUser(Context context, int belongId, int uid) {
        open(context, "group_user", belongId, uid);
    }

    private static void open(Context context, String type, int id, int uid) {
        // For a thread this gives host + "wap-view/report?type=thread&id=12&uid=34". getHostOrIp
        // must end in "/" for the path to join, and the parts need no URL encoding because they
        // are ints and fixed words.
        ChannelNavigator.openUrl(context, IpHostManager.INSTANCE.getHostOrIp() + "wap-view/report?type=" + type + "&id="
                + id + "&uid=" + uid, true);
    }

    /** Reports a post (pid 0) or one of its floors for the reason the page picked (type). */
    public static void report(Context context, int tid, int type, int pid) {
        // Mind the order: the service takes tid, pid, type, while this method takes tid, type,
        // pid.
        ApiClient.getInstance().create(ForumService.class).report(tid, pid, type).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                // Any other ret shows the server's own text as it is.
                Toast.makeText(context, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
