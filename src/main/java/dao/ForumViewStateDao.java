package dao;

import com.wangjing.dbhelper.model.ForumViewStateEntity;

public class ForumViewStateDao {
    private static final ForumViewStateDao INSTANCE = new ForumViewStateDao();

    /**
     * Always the same instance, created when the class loads.
     */
    public static ForumViewStateDao getInstance() {
        return INSTANCE;
    }

    /** The states are held in memory (ForumViewStateHelper), so the changed entity is already stored. */
    public void update(ForumViewStateEntity entity) {
    }
}
