/*
 * Runs several screens of the app against the local ApiServer: the dating photo viewer, the debug
 * info menu and its detail pages, the matchmaker page, the meet blacklist with paging, refresh and
 * retry, the pair-success page and the VIP privilege pager. Tests seed SettingRoutes or
 * DatingRoutes and, where needed, reload BaseSettingUtils before opening a screen. The helpers
 * share the work: open() launches a screen, next() reads what it started, and await() idles until
 * asynchronous work shows. A @Before reset of ClickUtils' static lastClick lets the first click of
 * each test count.
 */
package net.duohuo.magapp.dzrw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ClickUtils;

import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity;
import net.duohuo.magapp.dzrw.activity.DatingPhotoActivity;
import net.duohuo.magapp.dzrw.activity.DebugDetailInfoActivity;
import net.duohuo.magapp.dzrw.activity.DebugInfoActivity;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.MatchmakerActivity;
import net.duohuo.magapp.dzrw.activity.MeetBlackListActivity;
import net.duohuo.magapp.dzrw.activity.My.DatingalbumActivity;
import net.duohuo.magapp.dzrw.activity.PairSuccessActivity;
import net.duohuo.magapp.dzrw.activity.PrivilegeDescripActivity;
import net.duohuo.magapp.dzrw.activity.Setting.help.X5SettingActivity;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.entity.DebugBean;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.DatingRoutes;
import apiserver.SettingRoutes;

public class DatingDebugTest extends TestBase {

    /** The fast-click guard keeps its last click across tests, whose clocks start over: it starts over too. */
    @Before
    public void forgetLastClick() throws Exception {
        Field lastClick = ClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // The null target works because the field is static. Zero places the last click at the
        // start of the clock.
        lastClick.setLong(null, 0);
    }

    /**
     * Makes the intent explicit for cls and takes the activity through setup. The extras set by
     * the caller are kept.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static Intent next(Activity activity) {
        // Returns the oldest start still recorded for that activity, or null when it has started
        // nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Idles the main looper (and lets the clock pass) until the condition holds: work of other threads ends there. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each giving 10 ms of looper time and 10 ms of real sleep, about 3 s
        // in all. The assert after the loop fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static PhotoInfoEntity photo(String bigUrl, String videoUrl) {
        PhotoInfoEntity photo = new PhotoInfoEntity();
        photo.setBig_url(bigUrl);
        photo.setVideo_url(videoUrl);
        return photo;
    }

    @Test
    public void photoViewerOpensAtTheGivenPhotoAndItsMenuOpensTheAlbum() throws Exception {
        ArrayList<PhotoInfoEntity> list = new ArrayList<>();
        list.add(photo("v0", "video.mp4"));
        list.add(photo("p1", null));
        list.add(photo("p2", null));
        list.add(photo("p3", null));
        DatingPhotoActivity activity = open(DatingPhotoActivity.class, new Intent().putExtra("data", list)
                .putExtra("url", "p2").putExtra("isAllVisible", true).putExtra("showMenu", true));
        ViewPager pager = activity.getBinding().viewPager;
        // The adapter fills later. Its count of 3 against 4 entries, with p2 at index 1, shows the
        // pager skips the entry that has a video_url.
        await(() -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());

        // tv_album lives in a page view, so it is looked up through the pager.
        pager.findViewById(R.id.tv_album).performClick();
        Intent album = next(activity);
        assertEquals(DatingalbumActivity.class.getName(), album.getComponent().getClassName());
        // The album still gets all 4 entries, and opening it finishes the viewer.
        assertEquals(4, ((List<?>) album.getSerializableExtra("data")).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugRowsOpenTheirDetails() throws Exception {
        DebugInfoActivity menu = open(DebugInfoActivity.class, new Intent());
        // Rows are listed in type order 1 to 4, and titles runs parallel to rows.
        int[] rows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        String[] titles = {"基础信息", "设备信息", "友盟信息", "百度定位"};
        // Permission and a GPS fix at longitude 118.3, latitude 33.9 are set before any detail
        // opens, so type 4 can report them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(118.3);
        location.setLatitude(33.9);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).simulateLocation(location);
        for (int type = 1; type <= 4; type++) {
            menu.findViewById(rows[type - 1]).performClick();
            Intent intent = next(menu);
            assertEquals(type, intent.getIntExtra("type", 0));
            DebugDetailInfoActivity detail = open(DebugDetailInfoActivity.class, intent);
            assertEquals(titles[type - 1], detail.getBinding().tvTitle.getText().toString());
            List<DebugBean> list = detail.getList();
            if (type == 1) {
                // For type 1, row index 3 holds the current host.
                assertEquals("当前host地址:", list.get(3).getLabel());
                assertEquals(IpHostManager.INSTANCE.getHostOrIp(), list.get(3).getValue());
            } else if (type == 4) {
                assertEquals("经纬度:", list.get(0).getLabel());
                assertTrue(list.get(0).getValue().contains("118.3"));
            }
        }
        menu.findViewById(R.id.rl_x5_setting).performClick();
        assertEquals(X5SettingActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void locationDetailsSayWhenThePermissionIsRefused() {
        DebugDetailInfoActivity detail = open(DebugDetailInfoActivity.class, new Intent().putExtra("type", 4));
        // The type 4 detail asks for a permission when it opens. Answering that exact request code
        // with a denial replaces its first row with the no-permission message.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限，请先打开定位权限~~", detail.getList().get(0).getLabel());
    }

    @Test
    public void matchmakerShowsTheAccountAndQrCodeFromTheSettings() throws Exception {
        File qr = File.createTempFile("wxqr", ".png");
        // An all-black 40 by 40 PNG in a temporary file. Its file URI becomes the QR code setting.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", qr);
        server.area(SettingRoutes.class).settings.put("matchmaker_wx_account", "mm001");
        server.area(SettingRoutes.class).settings.put("matchmaker_wx_qrcode", qr.toURI().toString());
        // The settings are fetched again, so the new values are in place before the page opens.
        BaseSettingUtils.getInstance().requestBaseSetting(ok -> { });
        settle();
        MatchmakerActivity activity = open(MatchmakerActivity.class, new Intent());
        assertEquals("微信号：mm001", ((TextView) activity.findViewById(R.id.tv_wx_matchmaker)).getText().toString());
        ImageView code = activity.findViewById(R.id.iv_code_matchmaker);
        // The QR image loads asynchronously, so the test waits until it is a bitmap.
        await(() -> code.getDrawable() instanceof BitmapDrawable);

        assertTrue(code.performLongClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageLongClickDialog);
        activity.findViewById(R.id.bv_matchmaker).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meetBlackListPagesAndRefreshes() throws Exception {
        // The logged-in user's blacklist holds 9 new users.
        int me = login("13800000001", "me").getUser_id();
        List<Integer> blacklist = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            blacklist.add(server.addUser("1390000000" + i, "user" + i).user_id);
        }
        server.area(DatingRoutes.class).blacklists.put(me, blacklist);
        MeetBlackListActivity activity = open(MeetBlackListActivity.class, new Intent());
        settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page shows 7 users plus one extra adapter item.
        assertEquals(7 + 1, list.getAdapter().getItemCount());

        // Scrolling far past the end loads page 2, which adds the remaining 2 users.
        list.smoothScrollBy(0, 5000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(9 + 1, list.getAdapter().getItemCount());
        assertEquals(2, activity.getPage());

        // The server's list for me is this same object, so removing user1 changes the next reply.
        blacklist.remove(0);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read from the private mListener field and called directly, the
        // same call a pull-to-refresh makes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        assertEquals(1, activity.getPage());
        assertEquals(7 + 1, list.getAdapter().getItemCount());
        // Scrolling to the top and idling binds the holder for position 0.
        list.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // user1 is gone, so the refreshed first page starts with user2.
        assertEquals("user2", first.getText().toString());
    }

    @Test
    public void meetBlackListShowsTheFailureAndItsRetryLoadsAgain() {
        // With no user logged in, the load fails and the loading view shows a state whose text
        // contains 1001.
        MeetBlackListActivity activity = open(MeetBlackListActivity.class, new Intent());
        settle();
        TextView message = null;
        // The last TextView child of the loading view is the message that gets clicked later.
        for (int i = 0; i < activity.mLoadingView.getChildCount(); i++) {
            if (activity.mLoadingView.getChildAt(i) instanceof TextView) {
                message = (TextView) activity.mLoadingView.getChildAt(i);
            }
        }
        assertTrue(activity.mLoadingView.isShowingStateView());
        assertTrue(message.getText().toString().contains("1001"));

        int me = login("13800000001", "me").getUser_id();
        server.area(DatingRoutes.class).blacklists.put(me, new ArrayList<>(List.of(server.addUser("13900000001", "u1").user_id)));
        // Clicking the message retries, now logged in and with one blacklisted user.
        message.performClick();
        settle();
        assertFalse(activity.mLoadingView.isShowing());
        assertEquals(1 + 1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void pairSuccessGreetsInSayHiModeOneElseOpensTheChat() throws Exception {
        int me = login("13800000001", "me").getUser_id();
        int other = server.addUser("13800000002", "Lily").user_id;
        server.area(SettingRoutes.class).settings.put("say_hi_mode", 1);
        BaseSettingUtils.getInstance().requestBaseSetting(ok -> { });
        settle();
        PairSuccessActivity activity = open(PairSuccessActivity.class, new Intent().putExtra("uid", other).putExtra("name", "Lily"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_pairsuccess_tip)).getText().toString().contains("Lily"));

        activity.findViewById(R.id.btn_send_message).performClick();
        settle();
        // In mode 1 the button sends a greeting recorded as the pair (me, other) and shows a
        // toast.
        assertArrayEquals(new int[]{me, other}, server.area(DatingRoutes.class).greetings.get(0));
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());

        server.area(SettingRoutes.class).settings.put("say_hi_mode", 0);
        BaseSettingUtils.getInstance().requestBaseSetting(ok -> { });
        settle();
        // One simulated second passes before the same button is clicked a second time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_send_message).performClick();
        Intent chat = next(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // In mode 0 the button opens the chat with the uid as a String, and no second greeting is
        // sent.
        assertEquals(String.valueOf(other), chat.getStringExtra("uid"));
        assertEquals(1, server.area(DatingRoutes.class).greetings.size());
    }

    @Test
    public void pairSuccessSendsAGuestToLogin() {
        // No one is logged in, so the button leads to LoginActivity.
        PairSuccessActivity activity = open(PairSuccessActivity.class, new Intent().putExtra("uid", 5).putExtra("name", "Lily"));
        activity.findViewById(R.id.btn_send_message).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void privilegePagesSwipeThroughFourPages() {
        PrivilegeDescripActivity activity = open(PrivilegeDescripActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Each page is selected without animation, then the looper runs, so that page is
            // attached to the pager. The page shows its position out of 4.
            pager.setCurrentItem(i, false);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getPageViews().get(i).getParent(), pager);
            assertEquals("VIP特权 " + (i + 1) + "/4", ((TextView) activity.getPageViews().get(i)).getText().toString());
        }
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
