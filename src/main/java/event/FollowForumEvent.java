/*
 * Fields are public and written by void setters; no constructor sets them, and none is checked.
 */
package event;

/**
 * Posted after a forum section was followed (1) or unfollowed (0).
 */
public class FollowForumEvent {
    /**
     * The ints default to 0 until set, so an unset followState reads the same as unfollowed.
     */
    public int followState, fid, childPlatIndex;
    public boolean fromAllPlat;
    /**
     * The strings stay null unless setName or setLogo is called.
     */
    public String name, logo;

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
