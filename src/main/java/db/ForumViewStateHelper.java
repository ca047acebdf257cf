/*
 * Keeps the states in a static HashMap keyed by tid, in memory only, so they last as long as the
 * process.
 */
package db;

import com.wangjing.dbhelper.model.ForumViewStateEntity;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the reader left each post (its scroll position).
 */
public class ForumViewStateHelper {
    private static final Map<Integer, ForumViewStateEntity> STATES = new HashMap<>();

    public static ForumViewStateEntity getForumViewState(int tid) {
        // Null when no state was inserted for this tid.
        return STATES.get(tid);
    }

    public static void insertForumViewState(int tid, int scrollY, int type) {
        ForumViewStateEntity entity = new ForumViewStateEntity();
        entity.setScrollY(scrollY);
        // A new entity replaces any earlier one for the tid; only scrollY is set on it.
        STATES.put(tid, entity);
    }
}
