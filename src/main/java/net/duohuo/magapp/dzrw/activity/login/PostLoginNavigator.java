/*
 * Finishes a third-party registration once AccountUtils.syncUserData reports back.
 * RegisterCallback builds it with the new user's entity and passes itself in, so the login type,
 * ids, avatar URL, gender and activity are all read from that callback's public fields. Success
 * and failure run the same steps, so a failed sync still saves the account and opens
 * RegistUploadAvatarActivity.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.content.Intent;

import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.util.AccountUtils;

public class PostLoginNavigator implements AccountUtils.UserDataCallback {

    private final RegisterCallback callback;
    private final UserDataEntity userEntity;

    public PostLoginNavigator(RegisterCallback callback, UserDataEntity userEntity) {
        this.callback = callback;
        this.userEntity = userEntity;
    }

    @Override
    public void onSuccess() {
        // Saves the third-party binding and the user data, requests the IM account for the new
        // user id, then opens the avatar upload page with the third-party avatar, the form's
        // gender code and type "third".
        AccountUtils.saveThirdLoginAccount(userEntity, callback.thirdLoginType, callback.openId, callback.unionId);
        AccountUtils.saveUserData(userEntity);
        LoginActivity.getImAccount(false, userEntity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextOf(callback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", callback.avatarUrl);
        intent.putExtra("regist_key_gender", callback.gender);
        intent.putExtra("type", "third");
        callback.activity.startActivity(intent);
    }

    @Override
    public void onFailure(String msg) {
        // Runs the same sequence as onSuccess and ignores msg, so navigation does not depend on
        // the sync result.
        AccountUtils.saveThirdLoginAccount(userEntity, callback.thirdLoginType, callback.openId, callback.unionId);
        AccountUtils.saveUserData(userEntity);
        LoginActivity.getImAccount(false, userEntity.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.contextOf(callback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", callback.avatarUrl);
        intent.putExtra("regist_key_gender", callback.gender);
        intent.putExtra("type", "third");
        callback.activity.startActivity(intent);
    }

    @Override
    public void onStart() {

    }
}
