/*
 * Checks how HttpCallback sorts replies from the local ApiServer. A success reaches onSuc, an HTTP
 * error reaches onFail with its status, and a reply with another ret reaches onOtherRet. Each call
 * then records onAfter. Tests register routes on the shared server, fire a Retrofit call through
 * ApiClient and compare the recorded events in order. They also check the side effects of some ret
 * codes: 2005 and 401 log the user out and start LoginActivity, and 2006 shows BindPhoneDialog,
 * whose confirm button leads to VerifyBindPhoneActivity.
 */
package callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.qianfanyun.base.entity.BaseEntity;

import dialog.BindPhoneDialog;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.VerifyBindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import apiclient.ApiClient;
import apiserver.ApiServer;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class HttpCallbackTest extends TestBase {

    /**
     * Its one endpoint puts the name into the path probe/{name}, so each test selects a server
     * route just by passing a name.
     */
    interface Probe {
        @GET("probe/{name}")
        Call<BaseEntity<String>> probe(@Path("name") String name);
    }

    /**
     * Callback tags in arrival order. JUnit makes a new instance for each test, so every test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private void call(String name) {
        // Each override appends one tag carrying its data, HTTP code or ret. The "after" entries
        // therefore show that onAfter followed the single callback that fired.
        ApiClient.getInstance().create(Probe.class).probe(name).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                events.add("suc " + data.getData());
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                events.add("fail " + httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                events.add("ret " + ret);
            }

            @Override
            public void onAfter() {
                events.add("after");
            }
        });
        // Callers read events right after this returns, so the enqueued call must already have
        // settled here.
        settle();
    }

    @Test
    public void eachReplyReachesOneCallbackThenOnAfter() {
        login("13800000001", "amy");
        server.on("probe/me", request -> ApiServer.ok(request.user.username));
        server.on("probe/expired", request -> ApiServer.fail(2005, "请重新登录"));
        call("me");
        // No route is registered for probe/missing, so the reply is an HTTP 404 and onFail records
        // it.
        call("missing");
        call("expired");
        // The three calls give three pairs, in this order: success with the user name, fail 404,
        // then ret 2005, each followed by "after".
        assertEquals(List.of("suc amy", "after", "fail 404", "after", "ret 2005", "after"), events);
        // 2005: the session is over, the login screen opens
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedLogoutClearsTheUserThenOpensLogin() {
        login("13800000001", "amy");
        // A failure reply with code 401 is enough to clear the login and start LoginActivity from
        // the application.
        server.on("probe/kicked", request -> ApiServer.fail(401, "登录已失效"));
        call("kicked");
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unboundPhoneIsAskedToBind() {
        // A resumed LoginActivity is in front. It hosts the dialog, and the test later reads the
        // next start from this activity's shadow.
        LoginActivity top = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.on("probe/unbound", request -> ApiServer.fail(2006, "请绑定手机号"));
        call("unbound");
        assertEquals(List.of("ret 2006", "after"), events);
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        // The dialog's confirm text ends with the bind-phone string resource.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_confirm_content)).getText().toString().endsWith(top.getString(R.string.bing_phone_msg)));
        // Confirming the dialog starts the phone verification screen from the front activity.
        dialog.getConfirmButton().performClick();
        assertEquals(VerifyBindPhoneActivity.class.getName(), Shadows.shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
