package database;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;

/**
 * Writes the user record back to where the app stores it.
 */
public class UserDataDao {

    private static final UserDataDao INSTANCE = new UserDataDao();

    public static UserDataDao getInstance() {
        return INSTANCE;
    }

    public void update(UserDataEntity user) {
        // A null user is skipped rather than passed to save, so callers need not check.
        if (user != null) {
            UserDataUtils.getInstance().save(user);
        }
    }
}
