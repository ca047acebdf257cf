package net.duohuo.magapp.dzrw.activity.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import apiserver.PostRoutes;

public class SystemPostActivityTest extends TestBase {

    private SystemPostActivity open(int tid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPostActivity.class).putExtra("tid", "" + tid);
        SystemPostActivity activity = Robolectric.buildActivity(SystemPostActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static WebView webView(SystemPostActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
    }

    private static int iconRes(SystemPostActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void opensThePostFromTheServer() {
        PostRoutes posts = server.area(PostRoutes.class);
        ApiServer.User author = server.addUser("13800000001", "作者");
        ApiServer.User other = server.addUser("13800000002", "读者");
        PostRoutes.Post post = posts.addPost(3, author, "春天的花", "满城花开");
        posts.addReply(post, other, "好看");
        posts.addReply(post, other, "真好看");
        post.likes.add(other.user_id);
        login("13800000003", "我");
        post.collects.add(3);

        SystemPostActivity activity = open(post.tid);

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
        assertEquals(server.url() + "v5_0/", page.baseUrl);
        assertTrue(page.data, page.data.contains("春天的花") && page.data.contains("真好看"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.post_zan_num)).getText().toString());
        assertEquals(R.mipmap.ic_forum_like_unselected, iconRes(activity, R.id.imv_like));
        assertEquals(R.mipmap.ic_forum_collection_selected, iconRes(activity, R.id.imv_collect));
        assertEquals(3, activity.fid);
        assertEquals(author.user_id, activity.userId);
    }

    @Test
    public void unknownPostFailsAndRetryReloads() {
        PostRoutes posts = server.area(PostRoutes.class);
        ApiServer.User author = server.addUser("13800000001", "作者");
        int unknown = posts.posts.size() + 1;

        SystemPostActivity activity = open(unknown);

        ViewGroup failed = SystemPostActivity.getLoadingView(activity);
        assertEquals(View.VISIBLE, failed.getVisibility());
        TextView message = findText(failed, "加载失败（1）");
        posts.addPost(1, author, "第二帖", "内容");
        assertEquals(unknown, posts.posts.size());
        message.performClick();
        settle();
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("第二帖"));
    }

    @Test
    public void telLinksDialAndAppLinksOpenInTheApp() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:10086")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        String link = activity.getString(R.string.app_name_pinyin) + "://thread?tid=5&replyid=7&toComment=1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link)));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("tid"));
        assertEquals("7", open.getStringExtra("reply_id"));
        assertTrue(open.getBooleanExtra("toComment", false));
    }

    @Test
    public void longPressOnAnImageOpensTheImageDialog() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://x/"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        assertNotEquals(ImageLongClickDialog.class, latestDialogClass());

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url() + "a.png"));
        // The dialog fetches the image on the io scheduler; run that here so no fetch outlives the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            shadowOf(web).getOnLongClickListener().onLongClick(web);
        } finally {
            RxJavaPlugins.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageLongClickDialog && dialog.isShowing());
        assertEquals(server.url() + "a.png", ((ImageLongClickDialog) dialog).imageUrl);
    }

    private static Class<?> latestDialogClass() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getClass();
    }

    private static TextView findText(ViewGroup group, String text) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) group.getChildAt(i);
                if (text.equals(view.getText().toString())) {
                    return view;
                }
                shown.append('[').append(view.getText()).append(']');
            }
        }
        throw new AssertionError("no text " + text + " among " + shown);
    }
}
