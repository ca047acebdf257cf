package webevent;

public class WebFollowEvent {
    private String tag;
    private int followStatus;
    private String callbackName;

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
