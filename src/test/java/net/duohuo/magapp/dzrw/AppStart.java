package net.duohuo.magapp.dzrw;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.my.EnvelopeDetail;

import net.duohuo.magapp.dzrw.activity.StartActivity;
import net.duohuo.magapp.dzrw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (not part of the test suite; see the README):
 * {@code mvn -q test -Dtest=AppStart [-Dactivity=CLASS] [-Dextras=k=v,k:int=v,k:bool=v] [-Dlink=URL]
 * [-Denvelope=JSON] [-Dclick=ID]
 * [-Dusers=NAME,NAME]}
 * launches StartActivity, or the given activity with extras, follows the screens that open, opens the link through
 * the app's link entry, opens the red packet detail of that EnvelopeDetail (navToActivity), clicks the view of that
 * id name, and prints what is on screen: the foreground activity, its extras and its visible texts.
 * The app talks to the server stand-in (stubs/apiserver), started here on 127.0.0.1
 * with the given users (uid 1, 2 ...).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        for (String user : System.getProperty("users", "").split(",")) {
            if (!user.isEmpty()) {
                server.addUser(null, user);
            }
        }
        TestBase.pointAppAt(server);
        String name = System.getProperty("activity", StartActivity.class.getName());
        Intent intent = new Intent(app, Class.forName(name));
        intent.putExtras(extras(System.getProperty("extras", "")));
        Activity current = follow(app, launch(intent));
        String link = System.getProperty("link");
        if (link != null) {
            ChannelNavigator.openUrl(current, link, false);
            current = follow(app, current);
        }
        String envelope = System.getProperty("envelope");
        if (envelope != null) {
            RewardRedPackDetailActivity.navToActivity(current, JSON.parseObject(envelope, EnvelopeDetail.class),
                    data -> System.out.println("listener: \"" + data + "\""));
            current = follow(app, current);
        }
        String click = System.getProperty("click");
        if (click != null) {
            click(current, click);
            current = follow(app, current);
        }
        print(current);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static Activity follow(Application app, Activity current) throws ClassNotFoundException {
        for (int hop = 0; hop < 10; hop++) {
            TestBase.settle();
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("started (outside the app): " + next + " " + next.getExtras());
                break;
            }
            current = launch(next);
        }
        return current;
    }

    /** Clicks the view of that id name; a text with a link gets its link clicked. */
    static void click(Activity activity, String idName) {
        View view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        ClickableSpan[] links = text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
        if (links.length > 0) {
            links[0].onClick(view);
        } else {
            view.performClick();
        }
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Bundle extras(String spec) {
        Bundle b = new Bundle();
        for (String kv : spec.split(",")) {
            int eq = kv.indexOf('=');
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

    static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
