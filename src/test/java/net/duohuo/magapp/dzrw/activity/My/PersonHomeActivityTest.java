/*
 * Drives PersonHomeActivity through Robolectric against the test server's home-page routes,
 * checking what the header, follow button, share sheet, greeting and gift controls show and what
 * each tap changes on the server. Each test seeds users and the follow, blacklist, company or
 * private-page sets through homePages(), opens the page with open or openUser, and then taps
 * through click or clickAction. Both of those settle afterwards, so server replies have landed
 * before the assertions run. Tests that log in first read follows(1) and blacklist(1) as the
 * logged-in account's sets.
 */
package net.duohuo.magapp.dzrw.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.core.ImCore;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.HomePageRoutes;
import apiserver.SettingRoutes;

/**
 * A user's home page against the server stand-in: the header, follow and chat, the share sheet's blacklist and
 * remove-fan actions, and a guest's follow.
 */
public class PersonHomeActivityTest extends TestBase {

    /**
     * setup() takes the activity through create, start and resume, and settle() then lets the
     * profile request answer before the page is returned; the intent's extras or data choose whose
     * page opens.
     */
    private PersonHomeActivity open(Intent intent) {
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The uid goes in as a String extra, so 5 becomes "5"; an int extra would not be read by the
     * same key as a string.
     */
    private PersonHomeActivity openUser(int uid) {
        return open(new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", "" + uid));
    }

    /**
     * Casts without checking, so an id naming a non-TextView fails with ClassCastException rather
     * than a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text. isShown()
     * requires the view and every ancestor to be visible, so text in a hidden branch does not
     * count. The loop condition fails at once for views that are not groups, which ends the
     * recursion there.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks and lets the page work: the replies come, the click debounce of ButterKnife ends. */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Only rows the RecyclerView has laid out (getChildCount) are searched, not every adapter
     * item, so an action off screen fails with the adapter's item count in the message. The row's
     * icon is clicked, not the row itself.
     */
    private static void clickAction(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView actions = sheet.findViewById(R.id.forum_recyclerView);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View item = actions.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.text_title)).getText().toString())) {
                click(item.findViewById(R.id.icon_share_cus));
                return;
            }
        }
        // Reached when no laid-out row has the title, for example after the sheet's actions change
        // with the blacklist state.
        throw new AssertionError("no action " + title + " of " + actions.getAdapter().getItemCount());
    }

    /**
     * The route group holds the follow, blacklist, greeting, company and private-page state that
     * the page's requests read and change during one test.
     */
    private HomePageRoutes homePages() {
        return server.area(HomePageRoutes.class);
    }

    @Test
    public void linkOpensTheUsersPageWithTheirHeader() {
        login("13800000001", "me");
        ApiServer.User bob = server.addUser("13800000002", "Bob");
        bob.gender = 2;
        // User 1 already follows Bob, so the header opens with one fan and the followed label on
        // the follow button.
        homePages().follows(1).add(bob.user_id);
        // The link is first resolved through the package manager, proving the manifest maps this
        // scheme and host to PersonHomeActivity before the page is opened from the same intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dzrw://userhome?uid=" + bob.user_id));
        assertEquals(PersonHomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        PersonHomeActivity page = open(link);

        assertEquals("Bob", text(page, R.id.tv_head_name));
        // bob.gender = 2 set above is the value the header turns into this label.
        assertEquals("女", text(page, R.id.tv_head_gender));
        assertEquals("粉丝 1", text(page, R.id.tv_head_fans));
        assertEquals("已关注", text(page, R.id.btn_head_follow));
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewpager).getVisibility());
        assertEquals(2, page.tabsAdapter.getCount());
    }

    @Test
    public void followTurnsTheTopButtonIntoChatAndThePopupUnfollows() {
        login("13800000001", "me");
        ApiServer.User bob = server.addUser("13800000002", "Bob");
        PersonHomeActivity page = openUser(bob.user_id);
        assertEquals("粉丝 0", text(page, R.id.tv_head_fans));

        // One tap posts the follow; the fan count then goes from 0 to 1 without reopening the
        // page.
        click(page.findViewById(R.id.btn_head_follow));

        assertTrue(homePages().follows(1).contains(bob.user_id));
        assertEquals("粉丝 1", text(page, R.id.tv_head_fans));
        assertEquals("已关注", text(page, R.id.btn_head_follow));
        assertEquals("聊天", text(page, R.id.bt_care_top));
        // Once followed, the top button opens ChatActivity with Bob's uid as a string and his
        // nickname as extras.
        click(page.findViewById(R.id.bt_care_top));
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + bob.user_id, chat.getStringExtra("uid"));
        assertEquals("Bob", chat.getStringExtra("nickname"));

        // Tapping the follow button while following does not unfollow directly: it shows
        // unfollowPopup, and only its unfollowView sends the request.
        click(page.findViewById(R.id.btn_head_follow));
        assertTrue(page.unfollowPopup.isShowing());
        click(page.unfollowView);
        assertFalse(homePages().follows(1).contains(bob.user_id));
        assertEquals("粉丝 0", text(page, R.id.tv_head_fans));
        assertEquals("关注", text(page, R.id.btn_head_follow));
    }

    @Test
    public void guestFollowGoesToLogin() {
        // No login here, so the page is opened as a guest.
        ApiServer.User bob = server.addUser("13800000002", "Bob");
        PersonHomeActivity page = openUser(bob.user_id);

        click(page.findViewById(R.id.btn_head_follow));

        Intent login = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries PERSON_HOME 1, and follows(0) stays empty, so no follow request
        // was made for uid 0.
        assertEquals(1, login.getIntExtra("PERSON_HOME", 0));
        assertTrue(homePages().follows(0).isEmpty());
    }

    @Test
    public void shareSheetRemovesTheFanThenBlacklistsAndRestores() {
        login("13800000001", "me");
        ApiServer.User bob = server.addUser("13800000002", "Bob");
        // Bob's follower set holds user 1, which is the case where the sheet lists the remove-fan
        // action.
        homePages().follows(bob.user_id).add(1);
        PersonHomeActivity page = openUser(bob.user_id);

        // The sheet is opened again before each action, and after blacklisting it offers the
        // restore action in place of blacklisting.
        click(page.findViewById(R.id.rl_share));
        clickAction("移除粉丝");
        assertFalse(homePages().follows(bob.user_id).contains(1));
        assertEquals("移除粉丝成功", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.rl_share));
        clickAction("拉黑");
        // Blacklisting waits for a second confirm dialog; removing a fan has none.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok));
        assertTrue(homePages().blacklist(1).contains(bob.user_id));
        assertEquals("拉进黑名单成功", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.rl_share));
        clickAction("移出黑名单");
        assertFalse(homePages().blacklist(1).contains(bob.user_id));
        assertEquals("移出黑名单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sayHiSendsThePickedGreetingAndGiftOpensThePanel() {
        // say_hi is switched on in skin_config, and requestBaseSetting fetches the settings before
        // the page opens so the say-hi control exists; the empty callback ignores the reply.
        server.area(SettingRoutes.class).settings.put("skin_config",
                JSON.parseObject("{\"other_setting\":{\"global_icon\":{\"chat\":{\"say_hi\":1}}}}"));
        BaseSettingUtils.getInstance().requestBaseSetting(received -> {
        });
        login("13800000001", "me");
        ApiServer.User bob = server.addUser("13800000002", "Bob");
        bob.gender = 1;
        PersonHomeActivity page = openUser(bob.user_id);

        // iv_active_company opens the menu holding say-hi and gift, so it is tapped again before
        // the gift.
        click(page.findViewById(R.id.iv_active_company));
        click(page.findViewById(R.id.iv_sayhi_company));
        ViewGroup greetings = ShadowDialog.getLatestDialog().findViewById(R.id.ll_hi_list);
        assertEquals(2, greetings.getChildCount());
        // The second greeting is picked; the server records the greet as the triple (1, Bob's id,
        // 2), and the last IM outbox message must be greetings.get(2).
        click(greetings.getChildAt(1));

        assertEquals(Arrays.asList(1, bob.user_id, 2), Arrays.asList(homePages().greets.get(0)[0],
                homePages().greets.get(0)[1], homePages().greets.get(0)[2]));
        assertEquals(homePages().greetings.get(2), ImCore.OUTBOX.get(ImCore.OUTBOX.size() - 1).content);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.iv_active_company));
        click(page.findViewById(R.id.iv_gift_company));
        // The gift panel is a fragment found by its "GiftDialog" tag, not a Dialog, so
        // ShadowDialog would not see it.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("GiftDialog") != null);
    }

    @Test
    public void companyPageIsItsWebPageAndPrivatePageOnlyTellsSo() {
        login("13800000001", "me");
        ApiServer.User shop = server.addUser("13800000002", "Shop");
        ApiServer.User bob = server.addUser("13800000003", "Bob");
        // Shop is marked as a company and Bob's page as private before either page opens.
        homePages().companies.add(shop.user_id);
        homePages().privatePages.add(bob.user_id);

        PersonHomeActivity company = openUser(shop.user_id);
        // A company's page puts a SystemWebViewFragment in fl_shop_container.
        assertEquals(View.VISIBLE, company.findViewById(R.id.fl_shop_container).getVisibility());
        assertTrue(company.getSupportFragmentManager().findFragmentById(R.id.fl_shop_container)
                instanceof SystemWebViewFragment);

        PersonHomeActivity restricted = openUser(bob.user_id);
        // The private-page notice may sit anywhere in the window, so the whole decor view is
        // searched; the user's name is still loaded.
        assertTrue(shows(restricted.getWindow().getDecorView(), "对方设置了隐私保护"));
        assertEquals("Bob", restricted.userName);
    }
}
