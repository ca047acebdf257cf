/*
 * One shared instance through getInstance; saveViewHistory takes an entity and returns at once.
 */
package database;

import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

public class DbHelper {
    private static final DbHelper INSTANCE = new DbHelper();

    public static DbHelper getInstance() {
        return INSTANCE;
    }

    public void saveViewHistory(ViewHistoryItemEntity entity) {
    }
}
