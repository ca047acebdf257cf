/*
 * Finishes a third-party login after the account data sync that ThirdLoginCallback starts. Success
 * and failure run the same steps: store the third-party account and the last third-party user id,
 * save the user data, request the chat account, and close the helper's activity when
 * finishOnSuccess is set. onStart does nothing.
 */
package net.duohuo.magapp.dzrw.util;

import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.activity.LoginActivity;

public class LoginSuccessCallback implements AccountUtils.UserDataCallback {
    public final ThirdLoginCallback callback;
    public final UserDataEntity entity;

    /**
     * callback supplies the platform type, the ids and the helper; entity is the user the server
     * returned.
     */
    public LoginSuccessCallback(ThirdLoginCallback callback, UserDataEntity entity) {

        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        // saveAccount
        AccountUtils.saveThirdLoginAccount(entity, callback.thirdPartyType, callback.openId, callback.unionId);
        // save last_third_account
        AccountUtils.saveThirdLoginUserId(callback.thirdPartyType, entity.getUser_id());
        // save UserData
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (callback.helper.finishOnSuccess) {
            callback.helper.activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
        // saveAccount
        AccountUtils.saveThirdLoginAccount(entity, callback.thirdPartyType, callback.openId, callback.unionId);
        // save last_third_account
        AccountUtils.saveThirdLoginUserId(callback.thirdPartyType, entity.getUser_id());
        // save UserData
        AccountUtils.saveUserData(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (callback.helper.finishOnSuccess) {
            callback.helper.activity.finish();
        }
    }
}
