/*
 * Launches StartActivity, waits with settle for its settings request, and checks that it starts
 * MainTabActivity, finishes itself and has loaded base settings whose default_country matches the
 * server's.
 */
package net.duohuo.magapp.dzrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import net.duohuo.magapp.dzrw.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import apiserver.SettingRoutes;

public class StartTest extends TestBase {

    @Test
    public void startOpensMainTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        assertTrue(BaseSettingUtils.getInstance().isSettingLoaded());
        assertEquals(server.area(SettingRoutes.class).settings.get("default_country"),
                BaseSettingUtils.getInstance().getDefaultCountry());
        // The Intent that StartActivity produced must be able to set up MainTabActivity by itself.
        assertTrue(Robolectric.buildActivity(MainTabActivity.class, next).setup().get() instanceof MainTabActivity);
    }
}
