/*
 * Bundles a reply that a web page asked for: a tag, the name of the page's JavaScript callback,
 * the reply info, the request url and extra parameters.
 */
package jsentity;

public class JsReplyEvent {
    private String tag;
    private String jsCallbackName;
    private String replyInfo;
    private String requestUrl;
    private String additionalParams;

    /**
     * Every field is set only here and is read back through the getters; the class has no setters.
     */
    public JsReplyEvent(String tag, String jsCallbackName, String replyInfo, String requestUrl, String additionalParams) {
        this.tag = tag;
        this.jsCallbackName = jsCallbackName;
        this.replyInfo = replyInfo;
        this.requestUrl = requestUrl;
        this.additionalParams = additionalParams;
    }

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
