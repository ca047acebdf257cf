/*
 * Holds three strings, tag, content and functionName, which the constructor takes in that order.
 * The getters only read them back, so each event keeps the values it was made with.
 */
package webevent;

public class OnCaptureEvent {
    private String tag;
    private String content;
    private String functionName;

    public OnCaptureEvent(String tag, String content, String functionName) {
        this.tag = tag;
        this.content = content;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getFunctionName() {
        return functionName;
    }
}
