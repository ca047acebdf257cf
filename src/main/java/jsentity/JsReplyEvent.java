package jsentity;

public class JsReplyEvent {
    private String tag;
    private String jsCallbackName;
    private String replyInfo;
    private String requestUrl;
    private String additionalParams;

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }
}
