package event;

/** A third-party account (qq, wechat, sinaweibo) was signed in elsewhere in the app. */
public class ThirdPartyLoginEvent {

    /**
     * Final and set only by the constructor, so it can't change after posting.
     */
    private final String platform;

    public ThirdPartyLoginEvent(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
