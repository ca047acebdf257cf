package net.duohuo.magapp.dzrw;

import android.os.Looper;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.api.DataLoader;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.util.AccountUtils;
import net.duohuo.magapp.dzrw.util.HttpClientConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import apiclient.ApiClient;
import apiserver.ApiServer;
import okhttp3.Dispatcher;

/**
 * Base of the tests that talk to the server stand-in: starts it with fresh state and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        pointAppAt(server);
    }

    /** The app's host setting goes to the stand-in and the app builds its client again, as MyApplication does. */
    static void pointAppAt(ApiServer server) {
        IpHostManager.INSTANCE.setHost(server.url());
        BaseSettingUtils.getInstance().clear();
        HttpClientConfig.initClient();
    }

    /** A user of the stand-in, logged in as the app keeps a login (AccountUtils). */
    protected UserDataEntity login(String phone, String name) {
        ApiServer.User user = server.addUser(phone, name);
        UserDataEntity entity = new UserDataEntity();
        entity.setUser_id(user.user_id);
        entity.setUsername(user.username);
        entity.setPhone(user.phone);
        entity.setToken(user.token);
        AccountUtils.saveUserData(entity);
        return entity;
    }

    /** Runs the main looper until no call is running and every reply has been handed to its callback. */
    public static void settle() {
        Dispatcher dispatcher = ApiClient.getInstance().getClient().dispatcher();
        com.squareup.okhttp.Dispatcher legacy = DataLoader.getClient().getDispatcher();
        for (int i = 0; i < 1000; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 && legacy.getRunningCallCount() == 0) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0 && legacy.getRunningCallCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("server calls still running");
    }
}
