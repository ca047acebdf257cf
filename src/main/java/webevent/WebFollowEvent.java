/*
 * Holds a tag, an int followStatus and a callbackName, all fixed at construction. No setter
 * exists, so each event keeps the values it was created with.
 */
package webevent;

public class WebFollowEvent {
    private String tag;
    private int followStatus;
    private String callbackName;

    public WebFollowEvent(String tag, int followStatus, String callbackName) {
        this.tag = tag;
        this.followStatus = followStatus;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
