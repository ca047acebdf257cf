/*
 * Each public entry leads into bind or unbind, which call BindThirdService asynchronously and
 * report through ThirdLoginCallback. login first gets the platform's user info from Umeng's
 * UMShareAPI and then binds the ids it returns. handleWebLoginEvent binds ids that a web page has
 * already supplied. Success callbacks carry the server's type string and an empty token. Failures
 * and non-success rets arrive as one message built by the shared Callback base.
 */
package net.duohuo.magapp.dzrw.util;

import android.app.Activity;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import apiclient.ApiClient;
import callback.HttpCallback;
import retrofit2.Call;
import service.BindThirdService;

/**
 * Binds the logged-in user's QQ, WeChat and Weibo accounts (signed in through Umeng) and unbinds them, on the
 * server. Platform types as the server names them: qq, wechat, sinaweibo.
 */
public class ThirdLoginUtils {

    public interface ThirdLoginCallback {
        void onSuccess(String platform, String token, String openId);

        void onFailure(String errorMessage);
    }

    public static void loginQq(Activity activity, ThirdLoginCallback callback) {
        login(activity, SHARE_MEDIA.QQ, "qq", callback);
    }

    public static void loginWechat(Activity activity, ThirdLoginCallback callback) {
        login(activity, SHARE_MEDIA.WEIXIN, "wechat", callback);
    }

    public static void loginWeibo(Activity activity, ThirdLoginCallback callback) {
        login(activity, SHARE_MEDIA.SINA, "sinaweibo", callback);
    }

    /**
     * Unbinding needs no Umeng step; only the type goes to the server.
     */
    public static void unbindQq(ThirdLoginCallback callback) {
        unbind("qq", callback);
    }

    public static void unbindWechat(ThirdLoginCallback callback) {
        unbind("wechat", callback);
    }

    public static void unbindWeibo(ThirdLoginCallback callback) {
        unbind("sinaweibo", callback);
    }

    /** A web page signed in with a third-party account: bind it to the user. */
    public static void handleWebLoginEvent(Webview_ThirdWebLoginEvent event, ThirdLoginCallback callback) {
        bind(event.getType(), event.getOpenId(), event.getUnionId(), callback);
    }

    private static void login(Activity activity, SHARE_MEDIA platform, final String type, final ThirdLoginCallback callback) {
        // Umeng reports on this listener later; onStart is ignored, and only the other three
        // outcomes reach the caller.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // As in ThirdPartyLoginHelper: WeChat's openid is the open id and its uid the union id.
                if (media == SHARE_MEDIA.WEIXIN) {
                    bind(type, data.get("openid"), data.get("uid"), callback);
                } else {
                    // QQ and Weibo give only uid, which is bound as the open id with an empty
                    // union id; for example, {uid: 42} binds ("qq", "42", "").
                    bind(type, data.get("uid"), "", callback);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Errors and cancellations end the flow here with a fixed message, and nothing is
                // sent to the server.
                callback.onFailure("授权操作遇到错误");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onFailure("授权操作已取消");
            }
        });
    }

    /**
     * Success reports the type, an empty token and the open id that was sent, not anything read
     * from the response.
     */
    private static void bind(final String type, final String openId, String unionId, final ThirdLoginCallback callback) {
        ApiClient.getInstance().create(BindThirdService.class).bindThird(type, openId, unionId)
                .enqueue(new Callback(callback) {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        callback.onSuccess(type, "", openId);
                    }
                });
    }

    private static void unbind(final String type, final ThirdLoginCallback callback) {
        ApiClient.getInstance().create(BindThirdService.class).unbindThird(type)
                .enqueue(new Callback(callback) {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        // An unbind success carries only the type; the token and open id are
                        // empty.
                        callback.onSuccess(type, "", "");
                    }
                });
    }

    /** Failures and other rets reach the caller as a message. */
    private abstract static class Callback extends HttpCallback<BaseEntity<String>> {
        /**
         * The caller's callback, shared by the failure paths here and by the onSuc that each
         * subclass supplies.
         */
        private final ThirdLoginCallback callback;

        Callback(ThirdLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
            // The message appends the HTTP code that HttpCallback passes, in parentheses.
            callback.onFailure("网络错误（" + httpCode + "）");
        }

        @Override
        public void onOtherRet(BaseEntity<String> entity, int ret) {
            // The server's own text is passed on unchanged as the failure message.
            callback.onFailure(entity.getText());
        }

        @Override
        public void onAfter() {
        }
    }
}
