/*
 * Tests RegistIdentifyPhoneActivity, the registration step that checks a phone and captcha, shows
 * the terms dialog and has an SMS code sent, read back with smsCode(phone, 0). submit types the
 * phone and the captcha the server drew for the activity's sessKey, presses next and accepts the
 * terms dialog before settling. The outcomes checked are a start of RegistFillCodeActivity, a
 * registered-phone dialog leading to LoginActivity, or a refusal that sends no code.
 */
package net.duohuo.magapp.dzrw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.RegisterRoutes;
import apiserver.SettingRoutes;

public class RegistIdentifyPhoneActivityTest extends TestBase {

    private RegistIdentifyPhoneActivity open() {
        // Settling lets the captcha load, which fills sessKey and the captcha image.
        RegistIdentifyPhoneActivity activity = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Types the phone and the captcha the stand-in drew, agrees to the terms and presses next. */
    private void submit(RegistIdentifyPhoneActivity activity, String phone) {
        RegisterRoutes routes = server.area(RegisterRoutes.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_check)).setText(routes.captchas.get(activity.sessKey));
        activity.findViewById(R.id.next).performClick();
        // The terms dialog comes after next; pressing its positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void phoneWithCaptchaGoesToFillCode() {
        RegistIdentifyPhoneActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_check).getVisibility());
        submit(activity, "13800000002");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistFillCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("regist_phone"));
        // An SMS code of type 0 exists for the phone, the phone is handed on as regist_phone, and
        // this screen finishes.
        assertNotNull(server.area(RegisterRoutes.class).smsCode("13800000002", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredPhoneOffersLogin() {
        // The phone is already registered, so the server refuses it and a dialog with that message
        // appears; its positive button opens LoginActivity.
        server.addUser("13800000003", "bob");
        RegistIdentifyPhoneActivity activity = open();
        submit(activity, "13800000003");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机已被注册", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneAndWrongCaptchaAreRefused() {
        RegistIdentifyPhoneActivity activity = open();
        // Even with an empty phone the terms dialog is passed first; the refusal shows in
        // warningview as the input_phone string.
        activity.findViewById(R.id.next).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(activity.getString(R.string.input_phone), ((TextView) activity.findViewById(R.id.warningview)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) activity.findViewById(R.id.et_check)).setText("XXXX");
        activity.findViewById(R.id.next).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNull(server.area(RegisterRoutes.class).smsCode("13800000004", 0));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_check)).getText().toString());
    }

    /** A PNG captcha shows; a picked country's numbers may be longer than the default country's. */
    @Test
    public void pngCaptchaAndPickedCountryFitTheInputs() {
        server.area(RegisterRoutes.class).captchaType = "png";
        // Both settings are set before open(), since the screen reads them while it is built.
        server.area(SettingRoutes.class).settings.put("register_type", 1);
        RegistIdentifyPhoneActivity activity = open();
        // The loading view is hidden once the captcha has loaded.
        assertFalse(activity.mLoadingView.isShowing());
        assertEquals(120, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imv_check)).getDrawable()).getBitmap().getWidth());
        CountryDetailEntity uk = new CountryDetailEntity();
        uk.setMobile_prefix("+44");
        MyApplication.getBus().post(uk);
        // With register_type set, the phone is typed into et_national_phone instead of et_phone.
        EditText phone = activity.findViewById(R.id.et_national_phone);
        phone.setText("4479460000001");
        assertEquals("4479460000001", phone.getText().toString());
    }
}
