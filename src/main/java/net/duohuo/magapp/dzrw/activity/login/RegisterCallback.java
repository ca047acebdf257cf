/*
 * Handles the server reply to the request sent by ThirdLoginFillUserInfoActivity.registerUser,
 * which builds one instance per request with the third-party details. On failure paths it
 * dismisses the progress dialog and re-enables the form, except for ret 10004, which keeps the
 * form locked behind a tip dialog. On ret 0 it saves the user and moves on to the avatar upload
 * page, either at once or after a user-data sync handled by PostLoginNavigator.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.content.Intent;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserLoginUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import account.UserManager;

import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.util.AccountUtils;
import net.duohuo.magapp.dzrw.wedgit.CommonDialog;

import retrofit2.Call;

import callback.HttpCallback;

public class RegisterCallback extends HttpCallback<BaseEntity<UserDataEntity>> {
    /**
     * Owning page, whose progressDialog, setViewEnableStatus and context every reply path uses;
     * PostLoginNavigator and DismissDialogListener also reach the page through this field.
     */
    public final ThirdLoginFillUserInfoActivity activity;

    public final String thirdLoginType;

    public final String openId;

    public final String unionId;

    public final String avatarUrl;

    /**
     * Gender code from the form (1, 2 or 0 as set by choseGender), forwarded to the avatar page as
     * regist_key_gender.
     */
    public final int gender;

    public RegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdLoginType, String openId, String unionId,
                            String avatarUrl, int gender) {
        super();
        this.activity = activity;
        this.thirdLoginType = thirdLoginType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int httpCode) {
        // Re-enables the inputs that btn_next locked before submitting, so the user can try again.
        activity.setViewEnableStatus(true);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
        activity.progressDialog.dismiss();
        // With 10004 the inputs stay disabled, and the only way on is the tip dialog's button,
        // which finishes the page.
        if (ret == 10004) {
            CommonDialog tipDialog = new CommonDialog(ThirdLoginFillUserInfoActivity.contextOf(activity));
            tipDialog.showInfo("验证码已失效，请返回重新获取", "返回去获取");
            tipDialog.getConfirmButton().setOnClickListener(new DismissDialogListener(this, tipDialog));
        } else {
            activity.setViewEnableStatus(true);
        }
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> entity) {
        int ret = entity.getRet();
        activity.progressDialog.dismiss();
        if (ret == 0) {
            // Maps the login type to a channel for saveLoginUser: "qq" gives "qq", "wechat" gives
            // "wechat" and "sinaweibo" gives "sina", while any other type, including null, leaves
            // the empty string.
            String channel = "";
            if (!"qq".equals(thirdLoginType)) {
                if ("wechat".equals(thirdLoginType)) {
                    channel = "wechat";
                } else if ("sinaweibo".equals(thirdLoginType)) {
                    channel = "sina";
                }
            } else {
                channel = "qq";
            }
            UserDataEntity userEntity = entity.getData();
            UserLoginUtils.saveLoginUser(ThirdLoginFillUserInfoActivity.contextOf(activity), userEntity, channel);
            // Checked after saveLoginUser. When logged in, navigation waits for syncUserData and
            // PostLoginNavigator; otherwise the same save-and-navigate steps run here directly.
            if (UserManager.getInstance().isLogin()) {
                AccountUtils.syncUserData(new PostLoginNavigator(this, userEntity));
            } else {
                AccountUtils.saveThirdLoginAccount(userEntity, thirdLoginType, openId, unionId);
                AccountUtils.saveUserData(userEntity);
                LoginActivity.getImAccount(false, userEntity.getUser_id());
                Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextOf(activity), RegistUploadAvatarActivity.class);
                intent.putExtra("THIRD_AVATER", avatarUrl);
                intent.putExtra("regist_key_gender", gender);
                intent.putExtra("type", "third");
                activity.startActivity(intent);
            }
        }
    }
}
