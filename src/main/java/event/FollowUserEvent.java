package event;

/**
 * Posted after the user followed (1) or unfollowed (0) another user.
 */
public class FollowUserEvent {
    public int uid, status;

    /**
     * status is 1 after following and 0 after unfollowing.
     */
    public FollowUserEvent(int uid, int status) {
        this.uid = uid;
        this.status = status;
    }
}
