/*
 * Drives the whole app by hand inside Robolectric, with settings taken from system properties.
 * start() brings up the local ApiServer, adds the users, points the app at the server and logs in.
 * It can also make WeChat appear installed. Only then does it launch the first activity. After the
 * launch, after the link, after the envelope and after every step, follow() launches whatever the
 * app started, so current always holds the screen in front. The helpers share Robolectric's
 * recorded state (started intents, the latest dialog, the latest toast) and read it back. print()
 * finally dumps that front screen.
 */
package net.duohuo.magapp.dzrw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.duohuo.magapp.dzrw.activity.StartActivity;
import net.duohuo.magapp.dzrw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.dzrw.util.AccountUtils;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

import java.time.Duration;
import java.util.Map;

import account.UserManager;

import apiserver.ApiServer;
import apiserver.RegisterRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (not part of the test suite; see the README):
 * {@code mvn -q test -Dtest=AppStart [-Dactivity=CLASS] [-Dextras=k=v,k:int=v,k:bool=v] [-Dlink=URL]
 * [-Denvelope=JSON] [-Dwechat=OPENID] [-Dsteps=...]}
 * launches StartActivity, or the given activity with extras, follows the screens that open, opens the link through
 * the app's link entry, opens the red packet detail of that EnvelopeDetail (navToActivity), runs the steps, and
 * (-Dwechat: WeChat installed, signing in as that account) prints what is on screen: the foreground activity, its extras and its visible texts. Steps: {@code user:PHONE}
 * adds a user to the stand-in, {@code ID=TEXT} types into a view, {@code ID} clicks it (a text's link if it has
 * one; the dialog on top first, then the screen), {@code ok} confirms the AlertDialog on top (with none, it is the
 * step {@code ok}); in a text, {@code {captcha}} and {@code {sms:PHONE:TYPE}} are the
 * codes the stand-in sent.
 * The app talks to the server stand-in (stubs/apiserver), started here on 127.0.0.1 with the users given by
 * {@code -Dusers=NAME,NAME} (uid 1, 2 ...).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        // An empty or missing -Dusers splits into one empty name, which is skipped. Each named
        // user is added without a phone.
        for (String user : System.getProperty("users", "").split(",")) {
            if (!user.isEmpty()) {
                server.addUser(null, user);
            }
        }
        // Must come before any launch, so the first screen's requests already go to this server.
        TestBase.pointAppAt(server);
        login(server, System.getProperty("login"));
        String wechat = System.getProperty("wechat");
        if (wechat != null) {
            // Registering a package under the WeChat package name makes the app see WeChat as
            // installed. The platform info given to UMShareAPI is what a WeChat sign-in then
            // returns. For example, -Dwechat=abc gives openid abc and uid union-abc.
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = app.getString(R.string.wechat_package_name);
            Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);
            UMShareAPI.get(app).setPlatformInfo(SHARE_MEDIA.WEIXIN, Map.of("name", wechat, "gender", "男",
                    "iconurl", "", "uid", "union-" + wechat, "openid", wechat));
        }
        String name = System.getProperty("activity", StartActivity.class.getName());
        Intent intent = new Intent(app, Class.forName(name));
        intent.putExtras(extras(System.getProperty("extras", "")));
        // The launched screen may start others right away; follow() returns the last one it
        // reached.
        Activity current = follow(app, launch(intent));
        String link = System.getProperty("link");
        if (link != null) {
            ChannelNavigator.openUrl(current, link, false);
            current = follow(app, current);
        }
        String envelope = System.getProperty("envelope");
        if (envelope != null) {
            // The listener only prints the data it receives, so its calls show up in the output.
            RewardRedPackDetailActivity.navToActivity(current, JSON.parseObject(envelope, EnvelopeDetail.class),
                    data -> System.out.println("listener: \"" + data + "\""));
            current = follow(app, current);
        }
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                // Each step is followed by settle(), one second of main-looper time so that
                // delayed posts run, and then follow(), so the next step acts on the screen now in
                // front.
                step(current, server, step);
                TestBase.settle();
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                current = follow(app, current);
            }
        }
        print(current);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (UserManager.getInstance().isLogin()) {
            System.out.println("logged in: uid " + UserManager.getInstance().getUid() + " " + UserManager.getInstance().getUserName());
        }
    }

    /**
     * Launches, one after another, the activities the app has started, for at most 10 hops so that
     * screens which keep starting each other cannot loop forever. Each hop settles pending work
     * first, then takes the next intent from the application's shadow. An implicit intent becomes
     * explicit when the manifest resolves it to an activity of this package. Any other intent
     * without a component is printed as leaving the app, and following stops. Returns the last
     * activity launched, or the given one if nothing was started.
     */
    static Activity follow(Application app, Activity current) throws ClassNotFoundException {
        for (int hop = 0; hop < 10; hop++) {
            TestBase.settle();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            ResolveInfo screen = app.getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null && screen != null && app.getPackageName().equals(screen.activityInfo.packageName)) {
                next.setClassName(app, screen.activityInfo.name); // a screen of the app that takes the link (manifest)
            }
            if (next.getComponent() == null) {
                System.out.println("started (outside the app): " + next + " " + next.getExtras());
                break;
            }
            current = launch(next);
        }
        return current;
    }

    /**
     * Runs one step in this order: a user: prefix adds a user with that phone and the name
     * userPHONE. An ok step with a showing AlertDialog presses its positive button. Anything else
     * names a view id, looked up first in a showing dialog and then in the activity. With '=', the
     * step sets that view's text; without it, the step clicks the view.
     */
    static void step(Activity activity, ApiServer server, String step) {
        RegisterRoutes codes = server.area(RegisterRoutes.class);
        // The name is the part before the first '=', or the whole step. For example, et_phone=138
        // gives the name et_phone and the text 138.
        int eq = step.indexOf('=');
        String name = eq < 0 ? step : step.substring(0, eq);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (step.startsWith("user:")) {
            server.addUser(step.substring(5), "user" + step.substring(5));
        } else if (step.equals("ok") && alert != null && alert.isShowing()) {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            view = view != null ? view : activity.findViewById(id);
            if (eq >= 0) {
                String text = step.substring(eq + 1);
                if (text.equals("{captcha}")) {
                    // Takes the last value in the captcha map's iteration order, or an empty text
                    // when none has been sent.
                    text = codes.captchas.values().stream().reduce((a, b) -> b).orElse("");
                } else if (text.startsWith("{sms:")) {
                    // For {sms:13800000001:2}, cutting the first 5 characters and the closing
                    // brace leaves 13800000001:2, so the code looked up is smsCode("13800000001",
                    // 2).
                    String[] parts = text.substring(5, text.length() - 1).split(":");
                    text = codes.smsCode(parts[0], Integer.parseInt(parts[1]));
                }
                ((TextView) view).setText(text);
                // A text step only types; it never clicks.
                return;
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            // Views that are not TextViews, and texts without spans, give no links, so they fall
            // through to performClick.
            ClickableSpan[] links = text instanceof Spanned
                    ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
            if (links.length > 0) {
                // Only the first link in the text is clicked.
                links[0].onClick(view);
            } else {
                view.performClick();
            }
        }
    }

    /**
     * Builds the activity class named by the intent's component and takes it through Robolectric's
     * setup: create, start, resume and visible. The intent must therefore be explicit.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Turns comma-separated key=value pairs into a Bundle. A key ending in :int or :bool selects
     * that type and the suffix is cut off; any other value is put as a String. For example,
     * id:int=7,fav:bool=true,t=a gives id 7, fav true and t "a". Values cannot contain commas.
     */
    static Bundle extras(String spec) {
        Bundle b = new Bundle();
        for (String kv : spec.split(",")) {
            int eq = kv.indexOf('=');
            // Skips pairs with no '=' and pairs whose '=' comes first. This includes the single
            // empty piece produced by an empty spec.
            if (eq <= 0) {
                continue;
            }
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            if (key.endsWith(":int")) {
                b.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                b.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                b.putString(key, value);
            }
        }
        return b;
    }

    /**
     * Prints the activity's class, marked when it is finishing, then each extra, then the visible
     * texts of its window, and finally those of the latest dialog if it is still showing.
     */
    static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                System.out.println("extra: " + key + " = " + extras.get(key));
            }
        }
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            texts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth-first and prints non-empty TextView texts. For an android WebView,
     * it prints the last HTML loaded with a base URL: tags become spaces, runs of whitespace
     * collapse and the ends are trimmed, so <p>Hi</p> <b>x</b> prints as Hi x.
     */
    static void texts(View view) {
        // isShown is false when any ancestor is hidden as well, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof WebView && Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            String page = Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            System.out.println("web page: " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    /** -Dlogin=PHONE: the start is made by a user of the stand-in with that phone, logged in as the app keeps it. */
    static void login(ApiServer server, String phone) {
        // Without -Dlogin nothing is saved and the app starts logged out. Otherwise the new server
        // user's id, name, phone and token are saved as the app's account data.
        if (phone != null) {
            ApiServer.User user = server.addUser(phone, "user" + phone);
            UserDataEntity entity = new UserDataEntity();
            entity.setUser_id(user.user_id);
            entity.setUsername(user.username);
            entity.setPhone(user.phone);
            entity.setToken(user.token);
            AccountUtils.saveUserData(entity);
        }
    }
}
