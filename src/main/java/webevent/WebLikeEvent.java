/*
 * Pairs a tag with a jsCallbackName; the constructor sets both, and the getters only read them
 * back.
 */
package webevent;

public class WebLikeEvent {
    private String tag;
    private String jsCallbackName;

    public WebLikeEvent(String tag, String jsCallbackName) {
        this.tag = tag;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
