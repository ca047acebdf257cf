package event;

/**
 * A follow state changed (1 followed, 0 not); needUpdate asks open home pages to apply it.
 */
public class FollowStatusEvent {
    /**
     * uid is a String here, unlike the int uid of FollowUserEvent.
     */
    public String uid;
    public int status;
    public boolean needUpdate;

    /**
     * status is 1 for followed and 0 for not followed.
     */
    public FollowStatusEvent(String uid, int status, boolean needUpdate) {
        this.uid = uid;
        this.status = status;
        this.needUpdate = needUpdate;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
