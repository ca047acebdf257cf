/*
 * Reads the logged-in user's fields from the stored user record kept by UserDataUtils, and writes
 * single profile changes back to it. Each getter first asks isLogin, so a logged-out session
 * yields 0 for the uid and an empty string for text fields without reading the record. Each setter
 * loads the record, changes one field and saves the whole record back, and does nothing when no
 * record is returned. The class holds no state of its own; every value comes from UserDataUtils on
 * each call.
 */
package account;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;

/**
 * The user session: who is logged in, read from the stored user record.
 */
public class UserManager {

    /**
     * Created eagerly when the class loads; with no fields of its own, one shared instance serves
     * every caller.
     */
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserDataEntity getUserData() {
        return UserDataUtils.getInstance().getUserData();
    }

    public boolean isLogin() {
        return UserDataUtils.getInstance().isLogin();
    }

    public int getUid() {
        // Example: when logged out this returns 0 without calling getUserData at all.
        return isLogin() ? getUserData().getUser_id() : 0;
    }

    public String getUserName() {
        return isLogin() ? getUserData().getUsername() : "";
    }

    public String getAvatar() {
        return isLogin() ? getUserData().getAvatar() : "";
    }

    public String getFaceUrl() {
        // Same value as getAvatar, so it is empty when logged out.
        return getAvatar();
    }

    public String getPhone() {
        return isLogin() ? getUserData().getPhone() : "";
    }

    public String getToken() {
        return isLogin() ? getUserData().getToken() : "";
    }

    public String getUcKey() {
        return isLogin() ? getUserData().getUc_key() : "";
    }

    public String getUcAuth() {
        return isLogin() ? getUserData().getUc_auth() : "";
    }

    public void savePhone(String phone) {
        // The only guard is the null check, not isLogin, so a returned record is saved even while
        // isLogin is false.
        UserDataEntity user = getUserData();
        if (user != null) {
            user.setPhone(phone);
            UserDataUtils.getInstance().save(user);
        }
    }

    public void setGender(int gender) {
        UserDataEntity user = getUserData();
        if (user != null) {
            user.setGender(gender);
            UserDataUtils.getInstance().save(user);
        }
    }

    public void setBirthday(String birthday) {
        UserDataEntity user = getUserData();
        if (user != null) {
            user.setBirthday(birthday);
            UserDataUtils.getInstance().save(user);
        }
    }

    public void clearUser() {
        UserDataUtils.getInstance().clear();
    }

    public String ccbId() {
        // The uid as text, e.g. 42 becomes "42"; when logged out it is empty rather than "0".
        return isLogin() ? String.valueOf(getUid()) : "";
    }
}
