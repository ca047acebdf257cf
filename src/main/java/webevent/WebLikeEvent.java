package webevent;

public class WebLikeEvent {
    private String tag;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
