package webevent;

public class OnCaptureEvent {
    private String tag;
    private String content;
    private String functionName;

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
