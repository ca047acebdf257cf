package webevent;

public class WebviewLoginEvent {
    private String tag;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
