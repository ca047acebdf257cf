/*
 * Drives a third-party login from platform authorization to the server call. The constructor shows
 * a progress dialog, and startPlatformAuth checks that the platform is configured and asks
 * UMShareAPI for the user's profile. Each auth callback posts a message to a main-looper Handler,
 * so handleMessage runs on the main thread. A cancel or an error is forwarded to resultHandler
 * when one is set, and so is a success. A success without a resultHandler goes on through
 * loginWithBundle and loginWithThirdParty, and ThirdLoginCallback receives the response. Every
 * message ends by revoking the platform authorization.
 */
package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import api.RegisterApi;
import dialog.ProgressDialogFactory;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import apiclient.ApiClient;

/**
 * 描述：第三方登录工具类
 */
public class ThirdPartyLoginHelper implements Handler.Callback {
    /**
     * Message codes passed from the auth callbacks to handleMessage and forwarded unchanged to
     * resultHandler, which must recognise the same values.
     */
    public static final int CANCEL_WHAT = 2, ERROR_WHAT = 3, SUCCESS_WHAT = 4;
    public SHARE_MEDIA platform;
    public UMShareAPI shareApi;
    public Context context;
    public Activity activity;
    public ProgressDialog progressDialog;
    public boolean bindRequired = false;//是否需要绑定手机号
    /**
     * Read by ThirdLoginCallback and LoginSuccessCallback to decide whether the login page is
     * finished after a login or a bind redirect.
     */
    public boolean finishOnSuccess = true;//登录成功时是否关闭页面
    /**
     * When set, results go to this handler instead of the built-in login flow and its toasts.
     */
    public Handler resultHandler;
    /**
     * Server-side type name set by loginWithBundle; it stays empty for a platform name that
     * loginWithBundle does not map.
     */
    public String platformName = "";
    public static final String TAG = "u0";

    /**
     * Shows the authorizing dialog at once, so the caller must go on to startPlatformAuth or
     * dismiss the dialog itself; context is later cast to Activity and must be one.
     */
    public ThirdPartyLoginHelper(SHARE_MEDIA platform, Context context, boolean bindPhone, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.activity = activity;
        progressDialog = ProgressDialogFactory.create(context);
        progressDialog.setCanceledOnTouchOutside(false);
        bindRequired = bindPhone;
        showProgress("正在授权...");
    }

    public void startPlatformAuth() {
        // A platform counts as available when its flag resource is set or all its key strings are
        // non-empty; SINA also needs a callback URI.
        boolean has_qq_app_props = !TextUtils.isEmpty(ResourceUtils.getString(R.string.qq_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.qq_appSecret));
        boolean has_qq_app = ResourceUtils.getBoolean(R.string.has_qq) || has_qq_app_props;
        boolean has_wx_app_props = !TextUtils.isEmpty(ResourceUtils.getString(R.string.wx_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.wx_appSecret));
        boolean has_wx_app = ResourceUtils.getBoolean(R.string.has_weixin) || has_wx_app_props;
        boolean has_sina_app_props = !TextUtils.isEmpty(ResourceUtils.getString(R.string.sina_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.sina_appSecret))
                && !TextUtils.isEmpty(ResourceUtils.getString(R.string.sina_callbackUri));
        boolean has_sina_app = ResourceUtils.getBoolean(R.string.has_weibo) || has_sina_app_props;
        // Only QQ, WEIXIN and SINA are checked; any other platform goes straight to authorization.
        if ((platform == SHARE_MEDIA.QQ && !has_qq_app) || (platform == SHARE_MEDIA.WEIXIN && !has_wx_app) || (platform == SHARE_MEDIA.SINA && !has_sina_app)) {
            Toast.makeText(context, "不支持的三方登录类型", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        // Results are not handled inside the listener but posted to getHandler, so handleMessage
        // processes them on the main looper.
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.error(TAG, "开始发起分享==>" + share_media.getName());
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Example: a WEIXIN result takes openid as the open id and uid as the union id,
                // while QQ and SINA use uid as the open id and leave the union id empty.
                String type = "" + share_media.getName();
                String openid = "";
                String unionId = "";
                // Concatenating with an empty string turns a missing map value into the text null,
                // not an empty string.
                String name = "" + map.get("name");
                String gender = "" + map.get("gender");
                String user_icon = "" + map.get("iconurl");
                if (share_media.equals(SHARE_MEDIA.QQ)) {
                    openid = "" + map.get("uid");

                } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                    openid = "" + map.get("uid");

                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    openid = "" + map.get("openid");
                    unionId = "" + map.get("uid");
                }
                Logger.error(TAG, "获取成功==>" + type + "\ni==>" + i + "\nshare_media==>" + share_media.getName());
                Logger.error("openid==>", "" + openid);
                Logger.error("name==>", "" + name);
                Logger.error("user_icon==>", user_icon);
                Message msg = new Message();
                msg.what = SUCCESS_WHAT;
                Bundle bundle = new Bundle();
                bundle.putString("third_login_type", type);
                bundle.putString("third_login_open_id", openid);
                bundle.putString("third_login_username", name);
                bundle.putString("third_login_usericon", user_icon);
                try {
                    // The username and icon keys are written before this cleanup and keep the raw
                    // values, while the nickname key gets the cleaned name.
                    if (StringUtils.isEmpty(unionId)) {
                        unionId = "";
                    }
                    if (StringUtils.isEmpty(name)) {
                        name = "";
                    }
                    if (StringUtils.isEmpty(gender)) {
                        gender = "";
                    }
                    bundle.putString("third_login_unionId", unionId);
                    bundle.putString("third_login_nickname", name);
                    bundle.putString("third_login_gender", gender);
                    Logger.error("third_login_unionId", "===>" + unionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                msg.obj = bundle;
                getHandler().sendMessage(msg);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                throwable.printStackTrace();
                getHandler().sendEmptyMessage(ERROR_WHAT);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.error("onCancel", "授权操作取消 i==》" + i);
                getHandler().sendEmptyMessage(CANCEL_WHAT);
            }
        });
    }


    public Handler mainHandler;

    /**
     * Created on first use on the main looper with this helper as its callback, then reused for
     * later messages.
     */
    public final Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(), this);
        }
        return mainHandler;
    }

    /**
     * Returning false lets the Handler also run its own handleMessage, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CANCEL_WHAT:
                dismissProgress();
                if (resultHandler != null) {
                    // A fresh message is obtained because the incoming one is still in use during
                    // dispatch and cannot be sent again.
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    resultHandler.sendMessage(message);
                } else {
                    Toast.makeText(context, "授权操作已取消", Toast.LENGTH_SHORT).show();
                }
                this.revokeAuth();
                break;
            case ERROR_WHAT:
                dismissProgress();
                if (resultHandler != null) {
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    resultHandler.sendMessage(message);
                } else {
                    Toast.makeText(context, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
                }
                this.revokeAuth();
                break;
            case SUCCESS_WHAT:
                // Without a resultHandler the login continues here, unless the activity is
                // finishing, in which case the login is dropped.
                if (resultHandler == null) {
                    Bundle bundle = (Bundle) msg.obj;
                    if (!((Activity) context).isFinishing()) {
                        showProgress("授权成功，正在登录...");
                        loginWithBundle(bundle);
                    }
                } else {
                    // With a resultHandler the bundle is passed on and the caller decides how to
                    // log in.
                    dismissProgress();
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    resultHandler.sendMessage(message);
                }
                this.revokeAuth();
                break;
            default:
                this.revokeAuth();
                break;
        }
        return false;
    }

    public final void revokeAuth() {
        // Passing a null listener means the outcome of the revoke is not reported.
        UMShareAPI.get(context).deleteOauth(activity, platform, null);
    }


    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public final void showProgress(String msg) {
        // Dismissing first lets a later call replace the text of a dialog already on screen.
        dismissProgress();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public final void loginWithBundle(Bundle bundle) {
        String type = bundle.getString("third_login_type");
        String open_id = bundle.getString("third_login_open_id");
        String unionId = bundle.getString("third_login_unionId");
        String username = bundle.getString("third_login_username");
        String nickname = bundle.getString("third_login_nickname");
        String gender = bundle.getString("third_login_gender");
        String usericon = bundle.getString("third_login_usericon");
        Logger.error("ThirdPlatLogin", "nickname===>" + nickname);
        // Maps the platform name from the auth result to the server's type: QQ to qq, WEIXIN to
        // wechat and SINA to sinaweibo.
        if (SHARE_MEDIA.QQ.getName().equals(type)) {
            platformName = "qq";
        } else if (SHARE_MEDIA.WEIXIN.getName().equals(type)) {
            platformName = "wechat";
        } else if (SHARE_MEDIA.SINA.getName().equals(type)) {
            platformName = "sinaweibo";
        }
        // When AccountUtils reports the account as already bound, no request is sent and only the
        // dialog is closed.
        if (AccountUtils.isThirdLoginBound(context, open_id, unionId, platformName)) {
            this.dismissProgress();
            return;
        }
        // The bus event goes out before the request, so listeners receive it even if the server
        // call then fails.
        MyApplication.getBus().post("oneclicklogin_third_success");
        loginWithThirdParty(platformName, open_id, unionId, username, nickname, gender, usericon);
    }

    public final void loginWithThirdParty(final String type, final String openid, final String unionId,
                                     final String name, final String nickname, final String gender, final String user_icon) {
        // The request sends name under the nickname key, while the nickname value is only passed
        // to the callback for later screens.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("thirdPartyType", type);
        dataMap.put("openId", openid);
        dataMap.put("unionId", unionId);
        dataMap.put("nickname", name);
        // enqueue runs the request asynchronously, and ThirdLoginCallback receives its result.
        ApiClient.getInstance().create(RegisterApi.class).register(dataMap)
                .enqueue(new ThirdLoginCallback(this, type, openid, unionId, nickname, gender, user_icon));
    }

    /**
     * Nothing is held between uses: the progress dialog closes on every exit path.
     */
    public void release() {
    }
}
