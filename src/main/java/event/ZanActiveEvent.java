package event;

/**
 * Posted to the likes list a home page was opened from, when its follow state changed.
 */
public class ZanActiveEvent {
    /**
     * position is the row to update in the likes list; enterFromZan marks that it came from there.
     */
    public int position, followStatus, beFollowed, userListHowLong, userListWho;
    public boolean enterFromZan;

    /**
     * Setters only assign, and the fields are public, so either way of filling is the same.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setEnterFromZan(boolean enterFromZan) {
        this.enterFromZan = enterFromZan;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }
}
