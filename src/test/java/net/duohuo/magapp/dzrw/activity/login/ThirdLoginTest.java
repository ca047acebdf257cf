/*
 * Follows the WeChat path from LoginActivity: a bound openid logs straight in, and an unbound one
 * goes to ThirdLoginBindPhoneActivity and then ThirdLoginFillUserInfoActivity, which registers the
 * user and links the openid. installWeChat makes the WeChat package appear installed, and signInAs
 * sets the profile UMShareAPI hands back. weChatLogin and bindPhone chain the screens by building
 * each next started Intent with Robolectric. Links live in RegisterRoutes.thirdAccounts under
 * "wechat:" + openid. cancelledSignInStaysOnLogin runs weChatLogin without signInAs and expects
 * the cancel toast.
 */
package net.duohuo.magapp.dzrw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import account.UserManager;
import apiserver.ApiServer;
import apiserver.RegisterRoutes;
import apiserver.SettingRoutes;

/**
 * WeChat login (LoginActivity → LoginWxFragment → ThirdPartyLoginHelper), bind phone and fill info against the stand-in.
 */
public class ThirdLoginTest extends TestBase {

    /**
     * The third-party extras the bind screen's intent must carry; each is checked by name in
     * unboundAccountBindsPhoneFillsInfoAndRegisters.
     */
    private static final String[] EXTRAS = {"third_login_unionId", "third_login_username", "third_login_type",
            "third_login_open_id", "third_login_nickname", "third_login_gender", "third_login_usericon"};

    @Before
    public void installWeChat() {
        // Registering the package before each test is what weChatLogin's check of the login_wx
        // button label relies on.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static void signInAs(String openId) {
        // The profile's uid becomes "union-" + openId, so open-1 gives union-open-1, which the
        // bind screen keeps as unionId; name, gender and iconurl later prefill the fill-info
        // screen and the avatar step.
        UMShareAPI.get(null).setPlatformInfo(SHARE_MEDIA.WEIXIN, Map.of("name", "wx amy", "gender", "男",
                "iconurl", "http://127.0.0.1/amy.png", "uid", "union-" + openId, "openid", openId));
    }

    /**
     * Used for the terms dialog and for message dialogs alike: whichever AlertDialog is latest
     * gets its positive button pressed, then the looper settles.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** LoginActivity's WeChat button pressed, terms agreed; returns the screen opened next (if any). */
    private Intent weChatLogin(LoginActivity[] opened) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        opened[0] = activity;
        TextView button = activity.findViewById(R.id.btn_login);
        assertEquals(activity.getString(R.string.login_wx), button.getText().toString());
        button.performClick();
        confirm();
        // 300 ms of idling lets the steps after authorization run; null is returned when no screen
        // was started, as for a bound account or a cancel.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** An unbound WeChat account's login, then bind phone up to the fill-info screen. */
    private ThirdLoginBindPhoneActivity bindPhone(String phone) {
        signInAs("open-1");
        Intent bind = weChatLogin(new LoginActivity[1]);
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is built from the Intent LoginActivity started, so it receives the same
        // extras.
        ThirdLoginBindPhoneActivity activity = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, bind).setup().get();
        settle();
        activity.etPhone.setText(phone);
        // The captcha is read after settle(), once the bind screen's captcha request has set
        // sessKey.
        activity.etCheck.setText(server.area(RegisterRoutes.class).captchas.get(activity.sessKey));
        activity.findViewById(R.id.tv_get_message).performClick();
        // Accepting the terms sends the code request; for a registered phone a refusal dialog is
        // left showing instead.
        confirm();
        return activity;
    }

    @Test
    public void boundAccountLogsIn() {
        ApiServer.User amy = server.addUser("13800000001", "amy");
        // Linking open-1 to amy beforehand makes the WeChat login a direct login.
        server.area(RegisterRoutes.class).thirdAccounts.put("wechat:open-1", amy.user_id);
        signInAs("open-1");
        LoginActivity[] activity = new LoginActivity[1];
        // No screen is started: the user is logged in as amy and LoginActivity finishes.
        assertNull(weChatLogin(activity));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(amy.user_id, UserManager.getInstance().getUid());
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void unboundAccountBindsPhoneFillsInfoAndRegisters() {
        ThirdLoginBindPhoneActivity bind = bindPhone("13800000002");
        assertEquals("wechat", bind.thirdType);
        for (String extra : EXTRAS) {
            assertTrue(extra, bind.getIntent().hasExtra(extra));
        }
        assertEquals("union-open-1", bind.unionId);
        assertTrue(bind.tvGetMessage.getText().toString().endsWith("秒后重获"));
        // The bind screen's codes are read back with type 0.
        bind.etChecksms.setText(server.area(RegisterRoutes.class).smsCode("13800000002", 0));
        bind.findViewById(R.id.btn_next).performClick();
        confirm();
        Intent fill = Shadows.shadowOf(bind).getNextStartedActivity();
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("13800000002", fill.getStringExtra("phone"));

        ThirdLoginFillUserInfoActivity info = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, fill).setup().get();
        // The nickname field is prefilled with the profile name given in signInAs.
        assertEquals("wx amy", info.mUsernameEditText.getText().toString());
        info.findViewById(R.id.btn_next).performClick();
        settle();
        assertTrue(UserManager.getInstance().isLogin());
        ApiServer.User user = server.userByPhone("13800000002");
        assertEquals(user.user_id, UserManager.getInstance().getUid());
        // The gender from signInAs's profile arrives on the server as 1.
        assertEquals(1, user.gender);
        // The openid key now points at the newly registered user's id.
        assertEquals(Integer.valueOf(user.user_id), server.area(RegisterRoutes.class).thirdAccounts.get("wechat:open-1"));
        Intent avatar = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(RegistUploadAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        // Registration goes on to RegistUploadAvatarActivity with the profile's icon URL and type
        // "third".
        assertEquals("http://127.0.0.1/amy.png", avatar.getStringExtra("THIRD_AVATER"));
        assertEquals("third", avatar.getStringExtra("type"));
    }

    @Test
    public void expiredCodeSendsBackToANewCaptcha() {
        ThirdLoginBindPhoneActivity bind = bindPhone("13800000003");
        bind.etChecksms.setText(server.area(RegisterRoutes.class).smsCode("13800000003", 0));
        bind.findViewById(R.id.btn_next).performClick();
        confirm();
        Intent fill = Shadows.shadowOf(bind).getNextStartedActivity();
        ThirdLoginFillUserInfoActivity info = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, fill).setup().get();
        // Clearing verifiedPhones makes the server treat the phone's code as expired when the
        // fill-info screen registers.
        server.area(RegisterRoutes.class).verifiedPhones.clear();
        String oldCaptcha = server.area(RegisterRoutes.class).captchas.get(bind.sessKey);
        info.findViewById(R.id.btn_next).performClick();
        settle();
        assertFalse(UserManager.getInstance().isLogin());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证码已失效，请返回重新获取", Shadows.shadowOf(tip).getMessage().toString());
        // Confirming the tip finishes the fill-info screen, clears the bind screen's code and
        // captcha fields, and a new captcha replaces the old one.
        confirm();
        assertTrue(info.isFinishing());
        assertEquals("", bind.etChecksms.getText().toString());
        assertEquals("", bind.etCheck.getText().toString());
        assertFalse(oldCaptcha.equals(server.area(RegisterRoutes.class).captchas.get(bind.sessKey)));
    }

    @Test
    public void registeredPhoneIsRefused() {
        server.addUser("13800000004", "bob");
        ThirdLoginBindPhoneActivity bind = bindPhone("13800000004");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机已被注册", Shadows.shadowOf(dialog).getMessage().toString());
        confirm();
        // After the refusal is confirmed the phone field is cleared and no code was sent.
        assertEquals("", bind.etPhone.getText().toString());
        assertNull(server.area(RegisterRoutes.class).smsCode("13800000004", 0));
    }

    @Test
    public void cancelledSignInStaysOnLogin() {
        LoginActivity[] activity = new LoginActivity[1];
        assertNull(weChatLogin(activity));
        assertEquals("授权操作已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity[0].isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void emptyNicknameIsRefusedAfterTheTerms() {
        Intent fill = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginFillUserInfoActivity.class)
                .putExtra("third_login_type", "wechat").putExtra("third_login_open_id", "open-5");
        ThirdLoginFillUserInfoActivity info = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, fill).setup().get();
        // A whitespace-only nickname counts as empty; the check runs only after the terms dialog,
        // shows a toast, keeps btn_next enabled and creates no user.
        info.mUsernameEditText.setText("  ");
        info.findViewById(R.id.btn_next).performClick();
        confirm();
        assertEquals(info.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        assertTrue(info.btn_next.isEnabled());
        assertTrue(server.users.isEmpty());
    }

    /** A PNG captcha shows; a picked country's numbers may be longer than the default country's. */
    @Test
    public void pngCaptchaAndPickedCountryFitTheBindInputs() {
        server.area(RegisterRoutes.class).captchaType = "png";
        server.area(SettingRoutes.class).settings.put("open_country_code", 1);
        // The bind screen is opened directly with only type and openid extras, so no login flow
        // runs first.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginBindPhoneActivity.class)
                .putExtra("third_login_type", "wechat").putExtra("third_login_open_id", "open-6");
        ThirdLoginBindPhoneActivity activity = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, bind).setup().get();
        settle();
        assertFalse(activity.mLoadingView.isShowing());
        // The PNG captcha is decoded into a 120-pixel-wide bitmap and the loading view is hidden.
        assertEquals(120, ((BitmapDrawable) activity.imv_check.getDrawable()).getBitmap().getWidth());
        CountryDetailEntity uk = new CountryDetailEntity();
        uk.setMobile_prefix("+44");
        // After the picked country is posted, a 13-digit number must stay whole in etPhone.
        MyApplication.getBus().post(uk);
        activity.etPhone.setText("4479460000001");
        assertEquals("4479460000001", activity.etPhone.getText().toString());
    }
}
