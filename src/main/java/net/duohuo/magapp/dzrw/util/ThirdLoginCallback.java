/*
 * Handles the server's answer to the third-party login request sent by ThirdPartyLoginHelper. On
 * ret 0 it saves the returned user, then either syncs account data through LoginSuccessCallback
 * when a user is logged in or stores the account locally. On 1008 it builds an intent for the
 * bind-phone or fill-info screen, carrying the platform profile, and starts it shortly after.
 * onAfter closes the helper's progress dialog, and onFail shows the HTTP code.
 */
package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserLoginUtils;
import com.qianfanyun.base.util.VerifyPhoneUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import account.UserManager;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.login.OneClickVerifyPhoneActivity;
import net.duohuo.magapp.dzrw.activity.login.ThirdLoginBindPhoneActivity;
import net.duohuo.magapp.dzrw.activity.login.ThirdLoginFillUserInfoActivity;
import callback.HttpCallback;
import retrofit2.Call;

public class ThirdLoginCallback extends HttpCallback<BaseEntity<UserDataEntity>> {
    /**
     * Profile values from the platform authorization, copied into the bind-phone intent and the
     * saved account; helper supplies the context, the activity and the result settings.
     */
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final String nickname;
    public final String gender;
    public final String userIcon;
    public final ThirdPartyLoginHelper helper;

    public ThirdLoginCallback(ThirdPartyLoginHelper helper, String thirdPartyType, String openId, String unionId, String nickname, String gender, String userIcon) {
        this.helper = helper;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        this.gender = gender;
        this.userIcon = userIcon;
    }

    /**
     * The dialog is left alone once the activity is finishing. helper.context must be an Activity,
     * or the cast throws ClassCastException.
     */
    @Override
    public void onAfter() {
        if (!((Activity) helper.context).isFinishing()) {
            this.helper.dismissProgress();
        }
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
        Toast.makeText(helper.context, "网络错误（" + httpCode + "）", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
        // Only 1008 is handled here; other non-success codes produce nothing.
        if (data.getRet() == 1008) {
            // 去绑定手机
            Activity mActivity = (Activity) helper.context;
            String username = data.getData().getNickname();
            // 直接去绑定手机号码
            Intent intent;
            // Bind type 1 goes to phone binding, using the one-click screen when the device
            // supports it; any other type goes to the fill-info screen with comeType phone.
            if (BaseSettingUtils.getInstance().getBindPhoneType() == 1) {
                if (VerifyPhoneUtils.isOneClickSupported(helper.context)) {
                    intent = new Intent(helper.context, OneClickVerifyPhoneActivity.class);
                    intent.putExtra("comeType", "third_bindphone");
                } else {
                    intent = new Intent(helper.context, ThirdLoginBindPhoneActivity.class);
                }

            } else {
                intent = new Intent(helper.context, ThirdLoginFillUserInfoActivity.class);
                intent.putExtra("comeType", "phone");
            }
            intent.putExtra("third_login_open_id", openId);
            intent.putExtra("third_login_type", thirdPartyType);
            intent.putExtra("third_login_username", username);
            intent.putExtra("third_login_unionId", unionId);
            intent.putExtra("third_login_nickname", nickname);
            intent.putExtra("third_login_gender", gender);
            intent.putExtra("third_login_usericon", userIcon);
            // The server's message is toasted only when no resultHandler is set.
            if (helper.resultHandler == null) {
                Toast.makeText(helper.context, data.getText() + "", Toast.LENGTH_SHORT).show();
            }
            if (helper.finishOnSuccess) {
                mActivity.finish();
            }
            // The launch waits 300 ms on a Handler bound to the calling thread's looper, and
            // StartActivityTask looks up the top activity only then, because the login activity
            // may have just been finished above.
            new Handler().postDelayed(new StartActivityTask(this, intent), 300);
        }

    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        if (data.getRet() == 0) {
            // Example: thirdPartyType wechat gives platform wechat and sinaweibo gives sina; an
            // unknown type leaves the empty string.
            String platform = "";
            if ("qq".equals(thirdPartyType)) {
                platform = "qq";
            } else if ("wechat".equals(thirdPartyType)) {
                platform = "wechat";
            } else if ("sinaweibo".equals(thirdPartyType)) {
                platform = "sina";
            }
            final UserDataEntity entity = data.getData();
            UserLoginUtils.saveLoginUser(helper.context, entity, platform);
            // A logged-in user at this point gets a data sync first, and the same saves then run
            // inside LoginSuccessCallback; otherwise the saves run right away.
            if (UserManager.getInstance().isLogin()) {
                AccountUtils.syncUserData(new LoginSuccessCallback(this, entity));
            } else {
                // saveAccount
                AccountUtils.saveThirdLoginAccount(entity, thirdPartyType, openId, unionId);
                // save last_third_account
                AccountUtils.saveThirdLoginUserId(thirdPartyType, entity.getUser_id());
                // save UserData
                AccountUtils.saveUserData(entity);
                LoginActivity.getImAccount(false, entity.getUser_id());
                if (helper.finishOnSuccess) {
                    helper.activity.finish();
                }
            }
        }
    }

}
