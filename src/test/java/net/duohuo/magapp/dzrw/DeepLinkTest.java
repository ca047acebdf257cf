/*
 * Opens links through ChannelNavigator.openUrl from a live MainTabActivity, then checks which
 * screen the next started Intent names and which extras it carries. Each test first builds the
 * state a link depends on: a logged-in user through login, setting values through loadSettings, or
 * server data through the route areas. It then calls open, which waits with settle so that
 * handlers that ask the server have finished before the Intent is read. A null Intent means the
 * link started no activity, and the test then looks for the toast, dialog or fragment shown
 * instead.
 */
package net.duohuo.magapp.dzrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity;
import net.duohuo.magapp.dzrw.activity.Chat.NewGroupActivity;
import net.duohuo.magapp.dzrw.activity.DatingHomeActivity;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.MatchmakerActivity;
import net.duohuo.magapp.dzrw.activity.My.MyMeetActivity;
import net.duohuo.magapp.dzrw.activity.My.identification.IdentificationInfoActivity;
import net.duohuo.magapp.dzrw.activity.Pai.PaiDetailActivity;
import net.duohuo.magapp.dzrw.activity.Pai.VideoDetailActivity;
import net.duohuo.magapp.dzrw.activity.PayVideoListActivity;
import net.duohuo.magapp.dzrw.activity.coupon.CouponDesActivity;
import net.duohuo.magapp.dzrw.activity.pangolin.CloudGameActivity;
import net.duohuo.magapp.dzrw.activity.pangolin.PangolinGridVideoActivity;
import net.duohuo.magapp.dzrw.newforum.activity.NewForumPublish2Activity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.LinkRoutes;
import apiserver.SettingRoutes;

/**
 * Links through the app's entry (ChannelNavigator.openUrl → RouteDispatcher → the registered handlers).
 */
public class DeepLinkTest extends TestBase {

    /**
     * Rebuilt before every test by openMainTabs; it is the context every link is opened from and
     * the fragment host checked for dialogs.
     */
    private MainTabActivity activity;

    @Before
    public void openMainTabs() {
        // setup() takes the activity through create, start and resume, so it can host fragments
        // and start activities.
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Returns the next activity started on the whole application, or null if none was started, so
     * starts made from any context are caught. getNextStartedActivity removes the entry it
     * returns, so consecutive opens each read their own start as long as every earlier start was
     * read.
     */
    private Intent open(String link) {
        ChannelNavigator.openUrl(activity, link, false);
        // settle has to run before the read, because a handler that waits on a server reply starts
        // its screen only after that reply reaches the main looper.
        settle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException on a null intent or one without a component, so it is used only
     * where a named class is expected; chooser and view intents are checked by their action
     * instead.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void ownSchemeHostsOpenTheirScreens() {
        Intent profile = open("dzrw://meetprofile?uid=7");
        assertEquals(DatingHomeActivity.class.getName(), screen(profile));
        assertEquals("7", profile.getStringExtra("user_id"));
        // The -1 default makes a missing history extra fail the check.
        assertEquals(1, open("dzrw://played_games").getIntExtra("history", -1));
        Intent games = open("dzrw://hot_games?type=2");
        assertEquals(CloudGameActivity.class.getName(), screen(games));
        assertEquals(2, games.getIntExtra("show_type", -1));
        assertEquals("2", open("dzrw://privacyuser?username=Ann&gender=2").getStringExtra("gender"));
        // hosts are matched as given: camelCase and underscore hosts are different handlers
        assertEquals(PayVideoListActivity.class.getName(), screen(open("dzrw://videoList")));
        assertEquals(PangolinGridVideoActivity.class.getName(), screen(open("dzrw://video_list")));
        Intent side = open("dzrw://side?sid=4&toComment=1");
        assertEquals(PaiDetailActivity.class.getName(), screen(side));
        assertEquals("4", side.getStringExtra("sid"));
        assertTrue(side.getBooleanExtra("toComment", false));
    }

    @Test
    public void linkNumbersThatAreNoNumbersReadAsAbsent() {
        // A type of x is not a number, yet show_type comes out 0 rather than the -1 default, so
        // the extra is present and holds 0.
        assertEquals(0, open("dzrw://hot_games?type=x").getIntExtra("show_type", -1));
        Intent coupon = open("dzrw://coupondetail?user_coupon_id=x");
        assertEquals(CouponDesActivity.class.getName(), screen(coupon));
        // The coupon screen still opens, but get returns null, so coupon_id is absent or null for
        // an id that does not parse.
        assertNull(coupon.getExtras().get("coupon_id"));
        // The test logs in and loads publish mode 1 before opening the forumpublish link.
        login("13800000001", "amy");
        loadSettings("forum_publish_mode", 1);
        Intent publish = open("dzrw://forumpublish?fid=x");
        assertEquals(NewForumPublish2Activity.class.getName(), screen(publish));
        assertEquals(0, publish.getIntExtra("fid", -1));
        // With a type that does not parse, the paipublishvideo link starts no activity at all.
        assertNull(open("dzrw://paipublishvideo?video=v.mp4&type=x"));
    }

    @Test
    public void matchmakerLinkOpensTheSettingsMatchmaker() {
        // With matchmaker_type 1 the link opens MatchmakerActivity; with type 2 it goes to a chat,
        // which a logged-out user reaches only through LoginActivity.
        loadSettings("matchmaker_type", 1);
        assertEquals(MatchmakerActivity.class.getName(), screen(open("dzrw://meetmatchmaker")));
        loadSettings("matchmaker_type", 2);
        // Only the server value is written here; the next loadSettings call requests the settings
        // again, and that reload is what brings uid 9 to the app.
        server.area(SettingRoutes.class).settings.put("matchmaker_uid", 9);
        assertEquals(LoginActivity.class.getName(), screen(open("dzrw://meetmatchmaker")));
        login("13800000001", "amy");
        loadSettings("matchmaker_nickname", "Mia");
        Intent chat = open("dzrw://meetmatchmaker");
        assertEquals(ChatActivity.class.getName(), screen(chat));
        // The matchmaker uid arrives as the string "9", and the nickname comes from the reloaded
        // settings.
        assertEquals("9", chat.getStringExtra("uid"));
        assertEquals("Mia", chat.getStringExtra("nickname"));
    }

    @Test
    public void loginGatedHostsOpenLoginWhileLoggedOut() {
        // Both hosts send a logged-out user to LoginActivity instead of their own screen.
        assertEquals(LoginActivity.class.getName(), screen(open("dzrw://chat")));
        assertEquals(LoginActivity.class.getName(), screen(open("dzrw://mycoupon")));
    }

    @Test
    public void otherSchemesGoToTheirHandlersOtherAppLast() {
        // An https link opens the in-app web view and passes the full address as the url extra.
        Intent web = open("https://example.org/x");
        assertEquals(SystemWebviewActivity.class.getName(), screen(web));
        assertEquals("https://example.org/x", web.getStringExtra("url"));
        Intent other = open("weixin://dl/x");
        // A link in an unhandled scheme is sent out as a chooser whose wrapped intent carries the
        // original link as its data.
        assertEquals(Intent.ACTION_CHOOSER, other.getAction());
        assertEquals("weixin://dl/x", other.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        // A dialog link starts nothing; it shows GiftDialog inside the current activity instead.
        assertNull(open("dialog://easemobGift?uid=3"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GiftDialog"));
    }

    @Test
    public void handOnGoesPastTheCallerToTheDefaultRoute() {
        login("13800000001", "amy");
        // When the user is logged in, the chat link is handed on as an ACTION_VIEW intent that
        // carries the link unchanged and is limited to the app's own package.
        Intent chat = open("dzrw://chat");
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("dzrw://chat", chat.getDataString());
        assertEquals(activity.getPackageName(), chat.getPackage());
        // A ccb link gets uid=1 added: it becomes ?uid=1 when the link has no query, and is
        // appended after a=b when it has one.
        assertEquals("dzrw://ccb?uid=1", open("dzrw://ccb").getDataString());
        assertEquals("dzrw://ccb?a=b&uid=1", open("dzrw://ccb?a=b").getDataString());
    }

    @Test
    public void myencounterPassesTheEnterpriseGateBeforeMyMeet() {
        login("13800000001", "amy");
        loadSettings("enterprise_mode", 1);
        // With enterprise_mode 1 the link is stopped with a toast and no activity; once the mode
        // is 0 it reaches MyMeetActivity, with type as a string.
        assertNull(open("dzrw://myencounter?type=2"));
        assertEquals(activity.getString(R.string.is_enterprise_message), ShadowToast.getTextOfLatestToast());
        loadSettings("enterprise_mode", 0);
        Intent meet = open("dzrw://myencounter?type=2");
        assertEquals(MyMeetActivity.class.getName(), screen(meet));
        assertEquals("2", meet.getStringExtra("type"));
    }

    @Test
    public void serverLinksOpenWhatTheServerAnswers() {
        int uid = login("13800000001", "amy").getUser_id();
        // LinkRoutes.groups stores this user's current group count, and it comes back as the now
        // extra of 2 next to limit 1 and max 5.
        server.area(LinkRoutes.class).groups.put(uid, 2);
        Intent group = open("dzrw://newgroup");
        assertEquals(NewGroupActivity.class.getName(), screen(group));
        assertEquals(1, group.getIntExtra("limit", -1));
        assertEquals(5, group.getIntExtra("max", -1));
        assertEquals(2, group.getIntExtra("now", -1));
        // With no face status stored for the user, the link opens IdentificationInfoActivity; with
        // status 1 it starts nothing and shows a dialog instead.
        assertEquals(IdentificationInfoActivity.class.getName(), screen(open("dzrw://user_face_authentication")));
        server.area(LinkRoutes.class).faceStatus.put(uid, 1);
        assertNull(open("dzrw://user_face_authentication"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Writes one key into the server settings, requests the base setting again and waits with
     * settle. The callback does nothing, because the test reads the results back through the app.
     */
    private void loadSettings(String key, Object value) {
        server.area(SettingRoutes.class).settings.put(key, value);
        BaseSettingUtils.getInstance().requestBaseSetting(received -> {
        });
        settle();
    }

    @Test
    public void smallVideosLeavesOneVideoScreenOpen() {
        // A VideoDetailActivity already exists before the link is opened.
        VideoDetailActivity first = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        Intent next = open("dzrw://smallvideos?mode=1&target_id=9");
        assertEquals(VideoDetailActivity.class.getName(), screen(next));
        assertEquals("9", next.getStringExtra("first_target_id"));
        // Opening smallvideos finishes the older video screen and leaves MainTabActivity running,
        // so only one video screen stays open.
        assertTrue(first.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
