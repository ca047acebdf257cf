/*
 * Runs SystemPostActivity against the ApiServer test server. Each test seeds users, posts,
 * replies, likes and collects through PostRoutes and login, opens the activity for a tid and waits
 * with settle. It then drives the activity by clicks, by WebView client callbacks, or by events
 * posted on MyApplication's bus with the activity's eventTag. Results are read from the server's
 * lists, the HTML last loaded into the WebView, the script last evaluated or loaded, toasts,
 * dialogs and started intents. The helpers at the end parse page callbacks of the form fn(state,
 * json), open the reply editor and the share sheet, and find views by text.
 */
package net.duohuo.magapp.dzrw.activity.Forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.MainTabActivity;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.advertisement.RewardVideoActivity;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import apiserver.ApiServer;
import appevent.OpenRewardEvent;
import apiserver.HomePageRoutes;
import io.reactivex.plugins.RxJavaPlugins;
import jsentity.JsReplyEvent;
import io.reactivex.schedulers.Schedulers;
import apiserver.PostRoutes;
import redpacketevent.RedPacketEvent;
import reward.RewardVideoResultEvent;
import saveimage.SaveImageEvent;
import upload.UploadForumFailedEvent;
import upload.UploadPaiFailedEvent;
import upload.UploadPaiSuccessEvent;
import upload.UploadPublishForumSuccessEvent;
import webevent.OnCaptureEvent;
import webevent.WebCloseEvent;
import webevent.WebFollowEvent;
import webevent.WebLikeEvent;
import webevent.WebReplyEvent;
import webevent.WebReportEvent;
import webevent.WebRewardListEvent;
import webevent.WebviewLoginEvent;

public class SystemPostActivityTest extends TestBase {

    /**
     * The tid goes in as a string extra; settle waits for the post request, so the page and the
     * bottom bar are filled in when this returns.
     */
    private SystemPostActivity open(int tid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPostActivity.class).putExtra("tid", "" + tid);
        SystemPostActivity activity = Robolectric.buildActivity(SystemPostActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Depends on the WebView being the first child of web_layout; a ClassCastException here means
     * something else sits at index 0.
     */
    private static WebView webView(SystemPostActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, so icon state is compared
     * as R.mipmap ids.
     */
    private static int iconRes(SystemPostActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A main-frame GET with a gesture and no headers, which is enough for
     * shouldOverrideUrlLoading, since it reads the URL.
     */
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
        // addPost takes the forum id first, so 3 is the value activity.fid must show later.
        PostRoutes.Post post = posts.addPost(3, author, "春天的花", "满城花开");
        posts.addReply(post, other, "好看");
        posts.addReply(post, other, "真好看");
        // The like belongs to the other reader: the count shows 1, but the logged-in user's like
        // icon stays unselected.
        post.likes.add(other.user_id);
        login("13800000003", "我");
        post.collects.add(3);

        SystemPostActivity activity = open(post.tid);

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
        // The HTML is loaded with the server URL plus v5_0/ as its base, so relative paths in the
        // page resolve against the server.
        assertEquals(server.url() + "v5_0/", page.baseUrl);
        // The HTML itself is the assertion message, so a failure prints the page that was built.
        assertTrue(page.data, page.data.contains("春天的花") && page.data.contains("真好看"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.post_zan_num)).getText().toString());
        assertEquals(R.mipmap.ic_forum_like_unselected, iconRes(activity, R.id.imv_like));
        assertEquals(R.mipmap.ic_forum_collection_selected, iconRes(activity, R.id.imv_collect));
        // The forum id and the author's user id come from the post reply and are kept on the
        // activity.
        assertEquals(3, activity.fid);
        assertEquals(author.user_id, activity.userId);
    }

    @Test
    public void opensWithoutAThreadId() {
        SystemPostActivity activity = Robolectric.buildActivity(SystemPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemPostActivity.class)).setup().get();

        // Without a tid the activity still sets up and stays open, and eventTag stays null.
        assertFalse(activity.isFinishing());
        assertNull(activity.eventTag);
    }

    @Test
    public void aCertificateErrorOnlyCancelsTheLoad() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);
        // A one-element array lets the anonymous handler record whether proceed or cancel was
        // called.
        String[] answer = {null};
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() {
                answer[0] = "proceed";
            }

            public void cancel() {
                answer[0] = "cancel";
            }
        };

        // An untrusted-certificate error with a null certificate is enough for the client to show
        // its dialog.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://x/"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog offers no way to proceed: its positive button is hidden, and only the
        // negative button is used.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted before the answer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void unknownPostFailsAndRetryReloads() {
        PostRoutes posts = server.area(PostRoutes.class);
        ApiServer.User author = server.addUser("13800000001", "作者");
        // One past the current post count is a tid no post has yet; the addPost call below then
        // creates exactly that tid, as the next assertion checks.
        int unknown = posts.posts.size() + 1;

        SystemPostActivity activity = open(unknown);

        ViewGroup failed = SystemPostActivity.getLoadingView(activity);
        assertEquals(View.VISIBLE, failed.getVisibility());
        // findText fails unless a direct child shows exactly this failure text, and that child is
        // the one clicked to retry.
        TextView message = findText(failed, "加载失败（1）");
        posts.addPost(1, author, "第二帖", "内容");
        assertEquals(unknown, posts.posts.size());
        // The retry asks for the same tid again; now that the post exists, the failure view hides
        // and the new title appears in the page.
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

        // A tel: link is consumed by the client, which returns true, and starts ACTION_DIAL with
        // the same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:10086")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // A link in the app's own scheme, built from app_name_pinyin, opens another
        // SystemPostActivity; replyid arrives as reply_id and toComment=1 as a true boolean.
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

        // A long press on a plain link must not open ImageLongClickDialog; latestDialogClass copes
        // with no dialog at all.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://x/"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        assertNotEquals(ImageLongClickDialog.class, latestDialogClass());

        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url() + "a.png"));
        // The dialog fetches the image on the io scheduler; run that here so no fetch outlives the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // reset runs in finally, so the trampoline io handler cannot carry into later tests even
        // if the long click throws.
        try {
            shadowOf(web).getOnLongClickListener().onLongClick(web);
        } finally {
            RxJavaPlugins.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageLongClickDialog && dialog.isShowing());
        // The dialog keeps the exact image URL from the hit test.
        assertEquals(server.url() + "a.png", ((ImageLongClickDialog) dialog).imageUrl);
    }

    @Test
    public void replyFromTheBottomBoxShowsOnThePageAndCountsUp() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        // The user is kept so that the token check at the end can search the logs for it.
        UserDataEntity user = login("13800000003", "我");
        int me = user.getUser_id();
        SystemPostActivity activity = open(post.tid);

        Dialog editor = reply(activity, "写得好");
        // Forum 1 has no anonymousReplies entry, and the anonymous checkbox is hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.cb_anonymous).getVisibility());
        editor.findViewById(R.id.btn_send).performClick();
        settle();

        // After sending, the editor closes and the server holds the reply. The page is called with
        // pid "0" for a reply to the post itself, then the user's id, then the content and the
        // user's name.
        assertFalse(editor.isShowing());
        assertEquals("写得好", post.replies.get(0).content);
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:client_comment_user(\"0\",\"" + me + "\",") && js.contains("\"写得好\",\"我\""));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
        // The script carries the user's token; no log does.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(user.getToken())));
    }

    @Test
    public void anonymousReplyWhereTheForumAllowsIt() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(5, server.addUser("13800000001", "作者"), "帖", "内容");
        // Forum 5 maps to 2 in anonymousReplies; with that entry the anonymous box is shown and
        // already checked.
        posts.anonymousReplies.put(5, 2);
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);

        Dialog editor = reply(activity, "悄悄说");
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_anonymous)).isChecked());
        editor.findViewById(R.id.btn_send).performClick();
        settle();

        assertTrue(post.replies.get(0).anonymous);
        // The server marks the reply anonymous, and the page gets the anonymous display name
        // instead of the user's.
        assertTrue(shadowOf(webView(activity)).getLastEvaluatedJavascript().contains("\"悄悄说\",\"匿名用户\""));
    }

    @Test
    public void aFloorReplyFromThePageGivesItsPidAsTheSourceOnce() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        PostRoutes.Reply floor = posts.addReply(post, post.author, "沙发");
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);

        // The event carries the floor's pid as a string, the name and label shown in the title,
        // and the quoted content.
        MyApplication.getBus().post(new WebReplyEvent(activity.eventTag, "" + floor.pid, "作者", "楼主", "沙发"));
        settle();
        Dialog editor = ((JsReplyView) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        assertEquals("回复作者(楼主)", ((TextView) editor.findViewById(R.id.tv_reply_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_reply)).setText("同意");
        editor.findViewById(R.id.btn_send).performClick();
        settle();
        // A reply started from the floor event sends that floor's pid as the first argument.
        assertTrue(shadowOf(webView(activity)).getLastEvaluatedJavascript().startsWith("javascript:client_comment_user(\"" + floor.pid + "\","));

        // The next reply from the bottom box goes back to pid "0", so the floor source is used
        // only once.
        reply(activity, "再来").findViewById(R.id.btn_send).performClick();
        settle();
        assertTrue(shadowOf(webView(activity)).getLastEvaluatedJavascript().startsWith("javascript:client_comment_user(\"0\","));
        // Three replies in total: the seeded floor plus the two sent here.
        assertEquals(3, post.replies.size());
    }

    @Test
    public void aReplyTheWebPageAsksForCallsItBack() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);

        // The second argument names the page function that gets the reply; the JSON sets the
        // editor switches and the placeholder.
        MyApplication.getBus().post(new JsReplyEvent(activity.eventTag, "replied",
                "{\"emoji\":true,\"at\":false,\"section\":false,\"textPlaceholder\":\"回复小明\"}", "", ""));
        settle();
        Dialog editor = ((JsReplyView) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        assertEquals("回复给小明", ((TextView) editor.findViewById(R.id.tv_reply_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_reply)).setText("收到");
        editor.findViewById(R.id.btn_send).performClick();
        settle();

        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        // The named function receives a JSON object with the content and is_anonymous 0, and the
        // bottom reply count rises to 1.
        assertTrue(js, js.startsWith("replied({") && js.contains("\"content\":\"收到\"") && js.contains("\"is_anonymous\":0"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
    }

    @Test
    public void aReplyConfigWithoutItsSwitchesStillOpensTheEditor() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);

        // Only textPlaceholder is given; the missing emoji, at and section switches must not stop
        // the editor from opening.
        MyApplication.getBus().post(new JsReplyEvent(activity.eventTag, "replied", "{\"textPlaceholder\":\"回复小明\"}", "", ""));
        settle();

        Dialog editor = ((JsReplyView) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        assertEquals("回复给小明", ((TextView) editor.findViewById(R.id.tv_reply_title)).getText().toString());
    }

    @Test
    public void aGuestIsSentToLoginToReply() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);

        // A guest who taps the reply box is sent to LoginActivity, and no editor fragment is
        // added.
        activity.findViewById(R.id.ll_say_post).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void likeTogglesTheCountAndTheIcon() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);
        TextView count = activity.findViewById(R.id.post_zan_num);

        // The first tap adds the like, shows 1 and the selected icon. The second tap removes it,
        // and at a count of 0 the number is hidden rather than shown as 0.
        tapAndWait(activity, R.id.rl_forum_detail_like);
        assertTrue(post.likes.contains(me));
        assertEquals("1", count.getText().toString());
        assertEquals(R.mipmap.ic_forum_like_selected, iconRes(activity, R.id.imv_like));

        tapAndWait(activity, R.id.rl_forum_detail_like);
        assertFalse(post.likes.contains(me));
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(R.mipmap.ic_forum_like_unselected, iconRes(activity, R.id.imv_like));
    }

    @Test
    public void aLikeCountsOnPastTenThousand() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        // Adds distinct uids from 100 upward until the post has 10999 likes.
        for (int uid = 100; post.likes.size() < 10999; uid++) {
            post.likes.add(uid);
        }
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);
        TextView count = activity.findViewById(R.id.post_zan_num);
        // 10999 likes and 11000 likes both display as 1.1w, so the text stays the same after the
        // tap while the server count rises by one.
        assertEquals("1.1w", count.getText().toString());

        tapAndWait(activity, R.id.rl_forum_detail_like);
        assertEquals("1.1w", count.getText().toString());
        assertEquals(11000, post.likes.size());
        // Unliking brings the server count back to 10999 and the icon back to unselected.
        tapAndWait(activity, R.id.rl_forum_detail_like);
        assertEquals(10999, post.likes.size());
        assertEquals(R.mipmap.ic_forum_like_unselected, iconRes(activity, R.id.imv_like));
    }

    @Test
    public void aLikeFromThePageCallsItBackAndTheIconFollows() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);

        // A like from the page changes the same server state as the button, then calls the named
        // function with the user's id as its first argument.
        MyApplication.getBus().post(new WebLikeEvent(activity.eventTag, "liked"));
        settle();
        assertTrue(post.likes.contains(me));
        assertTrue(shadowOf(webView(activity)).getLastEvaluatedJavascript().startsWith("liked(" + me + ",\""));
        assertEquals(R.mipmap.ic_forum_like_selected, iconRes(activity, R.id.imv_like));

        // A second page event with the same tag removes the like again, and the bottom icon
        // follows.
        MyApplication.getBus().post(new WebLikeEvent(activity.eventTag, "liked"));
        settle();
        assertFalse(post.likes.contains(me));
        assertEquals(R.mipmap.ic_forum_like_unselected, iconRes(activity, R.id.imv_like));
    }

    @Test
    public void collectThenUncollect() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);

        // Collecting adds the user to post.collects, selects the icon and shows the success toast;
        // collecting again removes it.
        tapAndWait(activity, R.id.rl_collect);
        assertTrue(post.collects.contains(me));
        assertEquals(R.mipmap.ic_forum_collection_selected, iconRes(activity, R.id.imv_collect));
        assertEquals("收藏成功，共收藏1条", ShadowToast.getTextOfLatestToast());

        tapAndWait(activity, R.id.rl_collect);
        assertFalse(post.collects.contains(me));
        assertEquals(R.mipmap.ic_forum_collection_unselected, iconRes(activity, R.id.imv_collect));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // The share sheet's collect item collects too, and the bottom bar follows.
        actionIcon(openSheet(activity), activity.getString(R.string.forum_collect)).performClick();
        settle();
        assertTrue(post.collects.contains(me));
        assertEquals(R.mipmap.ic_forum_collection_selected, iconRes(activity, R.id.imv_collect));
        // The sheet is opened again, and now its item is labelled forum_uncollect because the post
        // is collected.
        actionIcon(openSheet(activity), activity.getString(R.string.forum_uncollect)).performClick();
        settle();
        assertFalse(post.collects.contains(me));
        assertEquals(R.mipmap.ic_forum_collection_unselected, iconRes(activity, R.id.imv_collect));
    }

    @Test
    public void thePagePickerLoadsPage2() {
        PostRoutes posts = server.area(PostRoutes.class);
        ApiServer.User reader = server.addUser("13800000002", "读者");
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        // Eleven replies make two pages here: page 2 shows floor 11 but not floor 10.
        for (int i = 1; i <= 11; i++) {
            posts.addReply(post, reader, "第" + i + "楼");
        }
        SystemPostActivity activity = open(post.tid);

        activity.findViewById(R.id.tv_page).performClick();
        // The picker list is reached by position, as the first child of content's first child, and
        // the page labels must be direct TextView children there.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        findText((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0), "第2页").performClick();
        settle();

        String html = shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("第11楼") && !html.contains("第10楼"));
        // tv_page shows the current page over the total, here 2/2.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void aWebFollowEventFollowsTheAuthor() {
        ApiServer.User author = server.addUser("13800000001", "作者");
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, author, "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);

        // The event carries 0 and the callback name; the author is followed on the server and the
        // page gets followed(1);.
        MyApplication.getBus().post(new WebFollowEvent(activity.eventTag, 0, "followed"));
        settle();

        assertTrue(server.area(HomePageRoutes.class).follows(me).contains(author.user_id));
        assertEquals("followed(1);", shadowOf(webView(activity)).getLastEvaluatedJavascript());
        assertEquals("关注用户成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshInTheShareMenuReloads() {
        PostRoutes posts = server.area(PostRoutes.class);
        ApiServer.User author = server.addUser("13800000001", "作者");
        // The author's avatar is expected to become the share image.
        author.avatar = server.url() + "a.png";
        PostRoutes.Post post = posts.addPost(1, author, "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        // The reply is added after the page has loaded, so only a reload can show it.
        posts.addReply(post, server.addUser("13800000002", "读者"), "新回复");

        ShareDialog sheet = openSheet(activity);
        // The post's share fields, each in its slot.
        assertEquals("帖", activity.shareEntity.title);
        // The share link is the server URL plus wap/thread/view-thread/tid/ and the tid.
        assertEquals(server.url() + "wap/thread/view-thread/tid/" + post.tid, activity.shareEntity.webviewUrl);
        assertEquals("内容", activity.shareEntity.content);
        assertEquals(author.avatar, activity.shareEntity.imageUrl);
        // Refresh closes the sheet and loads the page again with the late reply in it.
        actionIcon(sheet, activity.getString(R.string.forum_refresh)).performClick();
        settle();

        assertFalse(sheet.isShowing());
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("新回复"));
    }

    @Test
    public void reverseOrderInTheShareSheetShowsTheNewestRepliesFirst() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        posts.addReply(post, post.author, "第1楼");
        posts.addReply(post, post.author, "第2楼");
        SystemPostActivity activity = open(post.tid);

        // The action labelled forum_sort_asc puts floor 2 before floor 1; after that the sheet
        // offers forum_sort_desc instead.
        actionIcon(openSheet(activity), activity.getString(R.string.forum_sort_asc)).performClick();
        settle();

        String html = shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.indexOf("第2楼") < html.indexOf("第1楼"));
        // The sheet now offers the other order.
        assertNotNull(actionIcon(openSheet(activity), activity.getString(R.string.forum_sort_desc)));
    }

    @Test
    public void theJumpDialogTakesOnlyAPageOfThePost() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        for (int i = 1; i <= 11; i++) {
            posts.addReply(post, post.author, "第" + i + "楼");
        }
        SystemPostActivity activity = open(post.tid);

        actionIcon(openSheet(activity), activity.getString(R.string.forum_to_page)).performClick();
        settle();
        Dialog jump = ShadowDialog.getLatestDialog();
        // With two pages the dialog shows page 1 of 2. Entering 3 is refused with a toast and the
        // dialog stays open; entering 2 closes it and loads floor 11.
        assertEquals("当前1/2页", ((TextView) jump.findViewById(R.id.tv_forum_current_page)).getText().toString());
        ((EditText) jump.findViewById(R.id.edit_page)).setText("3");
        jump.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        ((EditText) jump.findViewById(R.id.edit_page)).setText("2");
        jump.findViewById(R.id.btn_confirm).performClick();
        settle();

        assertFalse(jump.isShowing());
        assertTrue(shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data.contains("第11楼"));
    }

    @Test
    public void aWebReportEventReportsOnceLoggedIn() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity guest = open(post.tid);
        // As a guest, the report event leads straight to LoginActivity.
        MyApplication.getBus().post(new WebReportEvent(guest.eventTag, 2, "1001"));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);
        MyApplication.getBus().post(new WebReportEvent(activity.eventTag, 2, "1001"));
        settle();

        // reports stores the tid, the reported id, the type and the reporter joined by spaces, in
        // that order: for this event, the post's tid, "1001", 2 and the user's id.
        assertEquals(Collections.singletonList(post.tid + " 1001 2 " + me), posts.reports);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardListOpensForThisPost() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);

        MyApplication.getBus().post(new WebRewardListEvent(activity.eventTag, "99", "0", "打赏榜"));

        // The reward list opens RankListActivity with this post's tid as an int and the header
        // text from the event.
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(post.tid, rank.getIntExtra("tid", 0));
        assertEquals("打赏榜", rank.getStringExtra("type_header"));
    }

    @Test
    public void backFromFullScreenVideoLeavesFullScreenFirst() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        View root = activity.findViewById(R.id.rel_root);
        // The top padding of 24 set here must come back after full screen ends.
        root.setPadding(0, 24, 0, 0);
        boolean[] hidden = {false};

        // Showing a custom view makes frame_full_video visible, and the callback records whether
        // it was dismissed.
        shadowOf(webView(activity)).getWebChromeClient().onShowCustomView(new View(activity), () -> hidden[0] = true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_full_video).getVisibility());
        // The first back press dismisses the custom view, hides the frame, shows fl_all again and
        // restores the padding without finishing; only the second back press finishes.
        activity.onBackPressed();

        assertTrue(hidden[0]);
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_full_video).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_all).getVisibility());
        assertEquals(24, root.getPaddingTop());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardsAndPaymentsCallThePageBack() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        // The event has no tag, yet the page loads client_reward_jump.
        MyApplication.getBus().post(new OpenRewardEvent());
        assertEquals("javascript:client_reward_jump()", shadowOf(web).getLastLoadedUrl());
        // The reward the page announced (red packet status 3) is paid as order 8.
        MyApplication.getBus().post(new RedPacketEvent(activity.eventTag, 1, 1, 3, null, 1.5f, 8, "谢谢", null, "packet"));
        // Pay code 9000 for order 8 matches the red packet's order. The page gets
        // client_reward_success with the user's id and name, and the call ends with 2, the amount
        // 1.5 and the message.
        MyApplication.getBus().post(new PayResultEvent(activity.eventTag, 9000, 8, "", "paid"));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:client_reward_success(" + me + ",\"我\",") && js.endsWith(",2,1.5,\"谢谢\")"));

        // Order 9 matches no announced red packet, so it goes to the named callback with state 1
        // and order_id 9, read after the looper has advanced 200 ms.
        MyApplication.getBus().post(new PayResultEvent(activity.eventTag, 9000, 9, "", "paid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(9, callback(web, "paid", 1).getIntValue("order_id"));
        // Code 6001 is passed through as the callback state, together with the error text.
        MyApplication.getBus().post(new PayResultEvent(activity.eventTag, 6001, 10, "未支付", "paid"));
        assertEquals("未支付", callback(web, "paid", 6001).getString("error"));
    }

    @Test
    public void aGiftGoesToTheAuthorAndItsResultToThePage() {
        ApiServer.User author = server.addUser("13800000001", "作者");
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, author, "帖", "内容");
        login("13800000003", "我");
        SystemPostActivity activity = open(post.tid);

        // A RESULT_OK for request code 564 opens GiftDialog, and its source names the post author
        // as the receiver.
        activity.onActivityResult(564, Activity.RESULT_OK, null);
        settle();
        GiftDialog gift = (GiftDialog) activity.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        assertEquals(author.user_id, ((GiftSourceEntity) gift.getArguments().getSerializable("source")).getToUid());

        // The gift result goes to the named callback with state 1, the order id, the gift name and
        // the count.
        MyApplication.getBus().post(new GiftResultEvent(activity.eventTag, 1, "77", new GiftResultEvent.DisplayEntity("玫瑰", 3), "gifted"));
        JSONObject result = callback(webView(activity), "gifted", 1);
        assertEquals("77", result.getString("order_id"));
        assertEquals("玫瑰", result.getString("name"));
        assertEquals(3, result.getIntValue("num"));
    }

    @Test
    public void publishingFromThePageCallsItBack() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        int me = login("13800000003", "我").getUser_id();
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        // PostThreadEvent registers threadPosted. The untagged upload success for tid 42, fid 3
        // reaches it with the user's id added and the numbers turned into strings.
        MyApplication.getBus().post(new PostThreadEvent(activity.eventTag, "threadPosted"));
        MyApplication.getBus().post(new UploadPublishForumSuccessEvent(42, "新帖", 3));
        JSONObject thread = callback(web, "threadPosted", 1);
        assertEquals("42", thread.getString("tid"));
        assertEquals("3", thread.getString("fid"));
        assertEquals("新帖", thread.getString("title"));
        assertEquals("" + me, thread.getString("uid"));
        // A failed upload reports state 2 with an error text.
        MyApplication.getBus().post(new UploadForumFailedEvent());
        assertEquals("帖子发布失败", callback(web, "threadPosted", 2).getString("error"));

        // For side posts, success reports state 1 with sid "5", and failure reports state 0 with
        // the configured pai name before the failure text.
        MyApplication.getBus().post(new PostSideEvent(activity.eventTag, "sidePosted"));
        MyApplication.getBus().post(new UploadPaiSuccessEvent(5));
        assertEquals("5", callback(web, "sidePosted", 1).getString("sid"));
        MyApplication.getBus().post(new UploadPaiFailedEvent());
        assertEquals(ConfigHelper.getPaiName(activity) + "发布失败", callback(web, "sidePosted", 0).getString("error"));
    }

    @Test
    public void thePageGetsTheAddressScanAndPlaceItAskedFor() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        // The address id comes back unchanged with state 1; a normal scan result is returned as
        // content.
        MyApplication.getBus().post(new QfH5_AddressEvent(activity.eventTag, "12", "address"));
        assertEquals("12", callback(web, "address", 1).getString("id"));
        MyApplication.getBus().post(new OnCaptureEvent(activity.eventTag, "https://x/", "scanned"));
        assertEquals("https://x/", callback(web, "scanned", 1).getString("content"));
        // A scan result of this special form is reported as state 2 with an error rather than as
        // content.
        MyApplication.getBus().post(new OnCaptureEvent(activity.eventTag, "qianfan##1024", "scanned"));
        assertEquals("取消了扫一扫", callback(web, "scanned", 2).getString("error"));

        // Request code 621 reuses one intent, which putExtra changes in place. With only a
        // poi_name the result gets state 2; after another poi_name and a latitude are added it
        // gets state 1 with both values.
        Intent place = new Intent().putExtra("poi_name", "显示位置").putExtra("jsCallbackName", "placed");
        activity.onActivityResult(621, Activity.RESULT_OK, place);
        assertEquals("未选择位置", callback(web, "placed", 2).getString("error"));
        activity.onActivityResult(621, Activity.RESULT_OK, place.putExtra("poi_name", "人民广场").putExtra("latitude", "31.2"));
        JSONObject chosen = callback(web, "placed", 1);
        assertEquals("人民广场", chosen.getString("address"));
        assertEquals("31.2", chosen.getString("latitude"));
    }

    @Test
    public void aFailedLoginAndABoundPhoneAreToldToThePage() {
        PostRoutes posts = server.area(PostRoutes.class);
        PostRoutes.Post post = posts.addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        // When not logged in, the login callback is loaded as a javascript: URL with state 0 and
        // an error, not run through evaluate.
        MyApplication.getBus().post(new WebviewLoginEvent(activity.eventTag, "loggedIn"));
        assertEquals("javascript:loggedIn(0,{\"error\":\"登录失败\"});", shadowOf(web).getLastLoadedUrl());

        int me = login("13800000003", "我").getUser_id();
        // The reply is added before the bind event, so the reload that follows a successful bind
        // shows it after settle.
        posts.addReply(post, post.author, "新回复");
        MyApplication.getBus().post(new QfH5_JumpBindMobileEvent(activity.eventTag, true, "bound"));
        // A successful bind gives state 1 with the user's uid and phone.
        JSONObject user = callback(web, "bound", 1);
        assertEquals("" + me, user.getString("uid"));
        assertEquals("13800000003", user.getString("phone"));
        settle();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新回复"));
        // A failed bind gives state 0 with an error text.
        MyApplication.getBus().post(new QfH5_JumpBindMobileEvent(activity.eventTag, false, "bound"));
        assertEquals("绑定手机失败", callback(web, "bound", 0).getString("error"));
    }

    @Test
    public void closingFromThePageGoesHomeFirstForType1() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);

        // Close type 1 starts MainTabActivity in a new task and finishes this activity.
        MyApplication.getBus().post(new WebCloseEvent(activity.eventTag, 1));

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageThePageSavesIsFetched() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);

        // Saving an image from a server path where nothing was seeded ends with the save-failed
        // toast.
        MyApplication.getBus().post(new SaveImageEvent(activity.eventTag, server.url() + "missing.png"));
        settle();

        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePageSetsItsShareAndHearsHowItWent() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        MyApplication.getBus().post(new QfH5_SetShareInfoEvent(activity.eventTag, "标题", "https://x/", "https://x/a.png",
                "描述", 0, "", true, "shared"));
        // Opening share on platform 9 fails at once, calling back state 0 with an error that
        // starts with the platform-error text.
        MyApplication.getBus().post(new QfH5_OpenShareEvent(activity.eventTag, 9));
        assertTrue(callback(web, "shared", 0).getString("error").startsWith("分享平台错误"));
        // The success and failure events carry no tag, yet reach the callback set by the share
        // info; each is read after 500 ms of looper time.
        MyApplication.getBus().post(new QfH5_ShareSuccessEvent(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, callback(web, "shared", 1).getIntValue("type"));
        MyApplication.getBus().post(new QfH5_ShareFailedEvent("取消"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("取消", callback(web, "shared", 0).getString("error"));

        // An empty share word is refused with state 2.
        MyApplication.getBus().post(new QfH5_SetShareWordEvent(activity.eventTag, "", "worded"));
        assertEquals("口令不能为空哦", callback(web, "worded", 2).getString("error"));
        // This hide-menu event hides both the share icon and the collect button.
        MyApplication.getBus().post(new QfH5_HideMenuEvent(activity.eventTag, 2, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.icon_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_collect).getVisibility());
    }

    @Test
    public void aRewardVideoOpensForThePageAndItsResultGoesBack() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);

        // After a preload for sign type 2, the video event starts RewardVideoActivity with
        // has_preload true and the eventTag as wap_tag.
        MyApplication.getBus().post(new PreloadInspireEvent(activity.eventTag, 2, "preloaded"));
        MyApplication.getBus().post(new InspireVideoEvent(activity.eventTag, 2, "watched"));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("sign_type", 0));
        assertEquals(activity.eventTag, video.getStringExtra("wap_tag"));
        assertTrue(video.getBooleanExtra("has_preload", false));

        // The result JSON is handed to the watched callback as it came, with state 1.
        MyApplication.getBus().post(new RewardVideoResultEvent(activity.eventTag, 1, "{\"gold\":5}"));
        assertEquals(5, callback(webView(activity), "watched", 1).getIntValue("gold"));
    }

    @Test
    public void redPacketsThePageOpensAreReportedToIt() {
        PostRoutes.Post post = server.area(PostRoutes.class).addPost(1, server.addUser("13800000001", "作者"), "帖", "内容");
        SystemPostActivity activity = open(post.tid);
        WebView web = webView(activity);

        // An opened packet reports state 1 with its description and amount; an error text gives
        // state 2 instead.
        MyApplication.getBus().post(new RedPacketEvent(activity.eventTag, 1, 1, 4, new RedPacketEvent.Data("恭喜"), 2.5f, 0, null, null, "opened"));
        JSONObject packet = callback(web, "opened", 1);
        assertEquals("恭喜", packet.getString("desc"));
        assertEquals(2.5, packet.getDoubleValue("gold"), 0);
        MyApplication.getBus().post(new RedPacketEvent(activity.eventTag, 1, 2, 0, null, 0, 0, null, "已领完", "opened"));
        assertEquals("已领完", callback(web, "opened", 2).getString("error"));

        // JsAddRedPacketEvent has no tag and reports the second id as package_id.
        MyApplication.getBus().post(new JsAddRedPacketEvent("31", "32", "added"));
        assertEquals("32", callback(web, "added", 1).getString("package_id"));
        MyApplication.getBus().post(new JsOpenRedPacketEvent(Collections.singletonMap("id", 7), 1, "", "unpacked"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The open event calls back with an array, so it is checked as text rather than through
        // callback.
        assertTrue(js, js.startsWith("unpacked(1,[{") && js.contains("\"id\":7") && js.contains("\"open\":1"));
    }

    /** The data of the page's last callback, which must be fn(state, data). */
    private static JSONObject callback(WebView web, String fn, int state) {
        // Works only on evaluated script, not on loaded javascript: URLs; those are checked with
        // getLastLoadedUrl.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = fn + "(" + state + ",";
        // The null check comes first, so an empty callback fails with the script as the message
        // instead of throwing NullPointerException.
        assertTrue(js, js != null && js.startsWith(prefix) && js.endsWith(");"));
        // For paid(1,{"order_id":9}); with fn paid and state 1, the prefix paid(1, and the ending
        // ); are cut off, leaving the JSON object. The data must be a JSON object.
        return JSON.parseObject(js.substring(prefix.length(), js.length() - 2));
    }

    /** Opens the reply editor from the bottom box and types the text. */
    private static Dialog reply(SystemPostActivity activity, String text) {
        // settle lets the editor fragment come up before it is looked up by its JsReplyView tag.
        activity.findViewById(R.id.ll_say_post).performClick();
        settle();
        Dialog editor = ((JsReplyView) activity.getSupportFragmentManager().findFragmentByTag("JsReplyView")).getDialog();
        ((EditText) editor.findViewById(R.id.et_reply)).setText(text);
        return editor;
    }

    /** Taps a view, waits for the server and for the like animation. */
    private static void tapAndWait(SystemPostActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        // One second of looper time lets the like animation end, so icons and counts show their
        // final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the share sheet from the toolbar and lays out its action row. */
    private static ShareDialog openSheet(SystemPostActivity activity) {
        activity.findViewById(R.id.icon_share).performClick();
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        // Measuring and laying out the recycler 4000 px wide gives it room to create a child for
        // every action; without a layout it has no children for actionIcon to scan.
        sheet.forumRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        sheet.forumRecyclerView.layout(0, 0, 4000, 400);
        return sheet;
    }

    /**
     * Matches an item whose text_title equals the title exactly and returns its icon view, the
     * part that is clicked; only children laid out by openSheet are searched.
     */
    private static View actionIcon(ShareDialog sheet, String title) {
        for (int i = 0; i < sheet.forumRecyclerView.getChildCount(); i++) {
            View item = sheet.forumRecyclerView.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.text_title)).getText().toString())) {
                return item.findViewById(R.id.icon_share_cus);
            }
        }
        throw new AssertionError("no action " + title);
    }

    private static Class<?> latestDialogClass() {
        // Returns null when no dialog has been shown yet, so the class comparison still works.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getClass();
    }

    /**
     * Checks only direct TextView children, not nested ones; on a miss the error lists every text
     * it saw.
     */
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
