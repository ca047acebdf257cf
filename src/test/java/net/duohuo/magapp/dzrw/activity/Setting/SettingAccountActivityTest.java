/*
 * Exercises SettingAccountActivity's phone and WeChat binding rows against the test server's
 * account and register routes. A test logs in with or without a phone, may seed a third-party
 * binding in RegisterRoutes.thirdAccounts under a "wechat:" + openid key, opens the screen and
 * taps through tap(). It then checks both the row labels and AccountRoutes.boundAccount. Dialogs
 * are fetched with ShadowDialog.getLatestDialog and cast to the type the tapped row shows.
 */
package net.duohuo.magapp.dzrw.activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.My.VerifyBindPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import apiserver.AccountRoutes;
import apiserver.RegisterRoutes;
import dialog.BindPhoneDialog;

public class SettingAccountActivityTest extends TestBase {

    private AccountRoutes accounts;

    @Before
    public void accounts() {
        accounts = server.area(AccountRoutes.class);
    }

    private SettingAccountActivity open() {
        // settle() after setup lets the account request fill the mobile and binding rows before
        // assertions.
        SettingAccountActivity activity = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        settle();
        return activity;
    }

    /** A tap after the fast-click guard's half second. */
    private static void tap(SettingAccountActivity activity, int id) {
        // Moving the clock one second, past the guard's window, means a second tap in the same
        // test is never swallowed as a double click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        settle();
    }

    private static String text(SettingAccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextScreen(SettingAccountActivity activity) {
        // Throws NullPointerException when no activity was started, which fails the test instead
        // of returning null.
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void boundPhoneAndWechatShowAndWechatUnbindsAfterConfirm() {
        int uid = login("13800000001", "amy").getUser_id();
        server.area(RegisterRoutes.class).thirdAccounts.put("wechat:wx-open-1", uid);
        SettingAccountActivity activity = open();
        // The bound phone is shown masked: for 13800000001 the first three and last four digits
        // remain.
        assertEquals("138****0001", text(activity, R.id.tv_mobile));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_change_mobile).getVisibility());
        assertEquals("已绑", text(activity, R.id.tv_bind_wx));

        tap(activity, R.id.ll_bind_wx);
        ((BindPhoneDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        settle();
        assertEquals("绑定", text(activity, R.id.tv_bind_wx));
        assertNull(accounts.boundAccount(uid, "wechat"));
    }

    @Test
    public void unbindingTheOnlyLoginWithoutPhoneSendsToBindPhone() {
        // A null phone means WeChat is this user's only way to log in, and the screen shows the
        // bind-mobile action.
        int uid = login(null, "bob").getUser_id();
        server.area(RegisterRoutes.class).thirdAccounts.put("wechat:wx-open-2", uid);
        SettingAccountActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_bind_mobile).getVisibility());

        tap(activity, R.id.ll_bind_wx);
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        // Unbinding is refused: the dialog asks for a phone first, and its confirm opens
        // VerifyBindPhoneActivity while the WeChat binding stays.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_confirm_content)).getText().toString().contains("请先绑定手机号"));
        dialog.getConfirmButton().performClick();
        settle();
        assertEquals(VerifyBindPhoneActivity.class.getName(), nextScreen(activity));
        assertEquals("wechat:wx-open-2", accounts.boundAccount(uid, "wechat"));
        assertEquals("已绑", text(activity, R.id.tv_bind_wx));
    }

    @Test
    public void bindingWechatMarksItBound() {
        int uid = login("13800000003", "cat").getUser_id();
        // setPlatformInfo sets the profile UMShareAPI returns for WeChat, so the tap binds openid
        // wx-open-3, stored as "wechat:wx-open-3".
        UMShareAPI.get(null).setPlatformInfo(SHARE_MEDIA.WEIXIN, Map.of("openid", "wx-open-3", "uid", "wx-union-3", "name", "cat"));
        SettingAccountActivity activity = open();
        assertEquals("绑定", text(activity, R.id.tv_bind_wx));

        tap(activity, R.id.ll_bind_wx);
        assertEquals("已绑", text(activity, R.id.tv_bind_wx));
        assertEquals("wechat:wx-open-3", accounts.boundAccount(uid, "wechat"));
    }

    @Test
    public void payPasswordWithoutPhoneOffersToBindOne() {
        login(null, "dan");
        SettingAccountActivity activity = open();
        tap(activity, R.id.ll_setting_pay);
        // Without a phone, the pay-password row shows a Custom2btnDialog instead of opening the
        // pay-password screen.
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去绑定", dialog.getConfirmButton().getText().toString());
        dialog.getConfirmButton().performClick();
        assertEquals(VerifyBindPhoneActivity.class.getName(), nextScreen(activity));
    }
}
