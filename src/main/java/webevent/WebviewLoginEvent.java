/*
 * Pairs a tag with a functionName, both fixed at construction and only read through the two
 * getters.
 */
package webevent;

public class WebviewLoginEvent {
    private String tag;
    private String functionName;

    public WebviewLoginEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
