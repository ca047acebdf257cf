/*
 * Drives LoginSmsActivity through SMS-code login: the image captcha, the code request with its
 * terms dialog, a picked country prefix, and the login result. open() must settle before
 * requestCode, because the captcha is read from RegisterRoutes.captchas under the activity's
 * sessKey, which the first request sets. Sent codes are read back with smsCode(phone, 2), and
 * UserManager's state shows whether the login took.
 */
package net.duohuo.magapp.dzrw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.MainTabActivity;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.UserManager;
import apiserver.ApiServer;
import apiserver.RegisterRoutes;
import apiserver.SettingRoutes;

public class LoginSmsActivityTest extends TestBase {

    private LoginSmsActivity open() {
        // Settling after setup lets the captcha request answer, so sessKey and imv_check are
        // filled before a test uses them.
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Only sets the text; no click or settle follows, so listeners on the field run but no request
     * is sent.
     */
    private static void type(LoginSmsActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Phone and the stand-in's captcha typed, "get code" pressed and the terms agreed. */
    private void requestCode(LoginSmsActivity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        // The captcha the server generated for this session's sessKey is typed, so the captcha
        // check always passes here.
        type(activity, R.id.et_check, server.area(RegisterRoutes.class).captchas.get(activity.sessKey));
        activity.findViewById(R.id.tv_get_message).performClick();
        // The code request goes out only after the terms dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A PNG captcha shows; a picked country's numbers may be longer than the default country's. */
    @Test
    public void pngCaptchaAndPickedCountryFitTheInputs() {
        // Both server settings are set before open(), since the screen reads them while it is
        // built.
        server.area(RegisterRoutes.class).captchaType = "png";
        server.area(SettingRoutes.class).settings.put("open_country_code", 1);
        LoginSmsActivity activity = open();
        // The PNG captcha is decoded into a bitmap 120 pixels wide.
        assertEquals(120, ((BitmapDrawable) activity.imv_check.getDrawable()).getBitmap().getWidth());
        CountryDetailEntity uk = new CountryDetailEntity();
        uk.setMobile_prefix("+44");
        // Posting a CountryDetailEntity on the app bus acts as a picked country; the 13-digit
        // number must then stay whole, not cut to the default country's length.
        MyApplication.getBus().post(uk);
        activity.et_phone.setText("4479460000001");
        assertEquals("4479460000001", activity.et_phone.getText().toString());
    }

    @Test
    public void loginWithTheSmsCodeSavesTheUser() {
        ApiServer.User amy = server.addUser("13800000001", "amy");
        LoginSmsActivity activity = open();
        // The captcha row is shown on this screen by default.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_check).getVisibility());
        requestCode(activity, "13800000001");
        TextView getCode = activity.findViewById(R.id.tv_get_message);
        // After the request, the get-code button shows a countdown and is not clickable until it
        // ends.
        assertTrue(getCode.getText().toString().endsWith("秒后重获"));
        assertFalse(getCode.isClickable());

        type(activity, R.id.et_check_sms, server.area(RegisterRoutes.class).smsCode("13800000001", 2));
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        // A further second of idling lets the delayed steps after login run, the finish and the
        // start of MainTabActivity.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(amy.user_id, UserManager.getInstance().getUid());
        assertEquals(amy.token, UserManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
        // The activity finishes with result code 1001 after saving uid and token.
        assertEquals(1001, Shadows.shadowOf(activity).getResultCode());
        assertEquals(MainTabActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPhoneGoesToRegistration() {
        LoginSmsActivity activity = open();
        // For a phone with no account, requesting a code opens RegistIdentifyPhoneActivity with
        // the phone as an extra; no code is typed.
        requestCode(activity, "13800000009");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000009", next.getStringExtra("phone"));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        server.addUser("13800000001", "amy");
        LoginSmsActivity activity = open();
        // With an empty phone the toast comes at once, before any dialog or request.
        activity.findViewById(R.id.tv_get_message).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        settle();

        requestCode(activity, "13800000001");
        assertNotNull(server.area(RegisterRoutes.class).smsCode("13800000001", 2));
        // Types whichever of 000000 and 111111 differs from the real code, so the wrong code can
        // never match by chance.
        type(activity, R.id.et_check_sms, "000000".equals(server.area(RegisterRoutes.class).smsCode("13800000001", 2)) ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        assertFalse(UserManager.getInstance().isLogin());
        // After a refused code the phone field is still enabled and no screen was started.
        assertTrue(activity.findViewById(R.id.et_phone).isEnabled());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
