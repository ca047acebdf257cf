/*
 * Plain public fields, filled one by one through void setters, which therefore cannot be chained;
 * there is no constructor.
 */
package event;

/**
 * Posted to the active-users list a home page was opened from, when its follow state changed.
 */
public class ActivePositionEvent {
    /**
     * Each int stays 0 until its setter runs, so a receiver cannot tell a value that was never set
     * from a real 0.
     */
    public int position, followStatus, beFollowed, userListHowLong, userListWho;
    /**
     * The two flags are set independently; nothing stops both, or neither, from being true.
     */
    public boolean enterFrom24Active, enterFromTotalActive;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnterFrom24Active(boolean enterFrom24Active) {
        this.enterFrom24Active = enterFrom24Active;
    }

    public void setEnterFromTotalActive(boolean enterFromTotalActive) {
        this.enterFromTotalActive = enterFromTotalActive;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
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
