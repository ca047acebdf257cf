package net.duohuo.magapp.dzrw.util;

import android.content.Context;
import android.widget.Toast;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;

import account.UserManager;
import cache.LocalCacheManager;

/**
 * Saving the logged-in user and the account records around a login.
 */
public class AccountUtils {

    /**
     * onStart always comes first, then exactly one of onSuccess or onFailure, each called
     * synchronously by syncUserData.
     */
    public interface UserDataCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Makes the user the logged-in one.
     */
    public static void saveUserData(UserDataEntity user) {
        UserDataUtils.getInstance().save(user);
    }

    /**
     * Writes the session's user back to the stored record.
     */
    public static void syncUserData(UserDataCallback callback) {
        callback.onStart();
        UserDataEntity user = UserManager.getInstance().getUserData();
        // Without a session user nothing is saved, and onFailure follows onStart directly.
        if (user == null) {
            callback.onFailure("未登录");
            return;
        }
        UserDataUtils.getInstance().save(user);
        callback.onSuccess();
    }

    /**
     * Remembers the account last logged in with, for the login screens to fill in.
     */
    public static void saveLoginAccount(UserDataEntity user, String account) {
        LocalCacheManager.getInstance().putString("login_account", account);
        // Both keys are fixed, so each login overwrites the previous account and uid.
        LocalCacheManager.getInstance().putInt("login_account_uid", user.getUser_id());
    }

    /**
     * One entry per user id, e.g. uid 42 is stored under "login_type_42".
     */
    public static void recordLoginType(String type, int uid) {
        LocalCacheManager.getInstance().putString("login_type_" + uid, type);
    }

    /**
     * True (with a message) when this account is already the logged-in one, so no second login starts.
     */
    public static boolean interceptLogin(Context context, String phone) {
        // phone must not be null, since equals is called on it.
        if (UserManager.getInstance().isLogin() && phone.equals(UserManager.getInstance().getPhone())) {
            Toast.makeText(context, "该账号已登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** The logged-in user's new avatar (isAvatarVerify: whether it waits for review) goes to the stored record. */
    public static void updateAvatarVerify(int isAvatarVerify, String avatar) {
        UserDataEntity user = UserManager.getInstance().getUserData();
        if (user != null) {
            user.setAvatar(avatar);
            UserDataUtils.getInstance().save(user);
        }
    }

    /**
     * Remembers which third-party account (type, open id, union id) the user logged in with.
     */
    public static void saveThirdLoginAccount(UserDataEntity user, String type, String openId, String unionId) {
        // Stored as "type:openId:unionId", e.g. "qq:abc:" with an empty union id; Java string
        // joining writes a null part as "null".
        LocalCacheManager.getInstance().putString("third_account_" + user.getUser_id(), type + ":" + openId + ":" + unionId);
    }

    public static void saveThirdLoginUserId(String type, int uid) {
        // Keyed by type only, so the last uid saved for a type replaces the one before.
        LocalCacheManager.getInstance().putInt("last_third_account_" + type, uid);
    }

    /**
     * True when the logged-in user is the one this third-party account logged in as.
     */
    public static boolean isThirdLoginBound(Context context, String openId, String unionId, String platform) {
        // Rebuilds the exact string saveThirdLoginAccount stored under the current uid; the ""
        // default never matches, because a built string always holds two colons.
        return UserManager.getInstance().isLogin() && (platform + ":" + openId + ":" + unionId).equals(
                LocalCacheManager.getInstance().getString("third_account_" + UserManager.getInstance().getUid(), ""));
    }
}
