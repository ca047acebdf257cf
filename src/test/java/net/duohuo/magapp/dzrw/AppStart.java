package net.duohuo.magapp.dzrw;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.activity.StartActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (not part of the test suite; see the README):
 * {@code mvn -q test -Dtest=AppStart [-Dactivity=CLASS] [-Dextras=k=v,k:int=v,k:bool=v]}
 * launches StartActivity, or the given activity with extras, follows the screens that open, and prints what is on
 * screen: the foreground activity, its extras and its visible texts. The app talks to the server stand-in
 * (stubs/apiserver), started here on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBase.pointAppAt(ApiServer.start());
        String name = System.getProperty("activity", StartActivity.class.getName());
        Intent intent = new Intent(app, Class.forName(name));
        intent.putExtras(extras(System.getProperty("extras", "")));
        Activity current = launch(intent);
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
        print(current);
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
}
