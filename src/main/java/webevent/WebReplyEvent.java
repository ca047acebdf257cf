/*
 * Holds five strings for one reply: tag, user name, user label, pid and content. Each is set once
 * by the constructor and only read back afterwards.
 */
package webevent;

public class WebReplyEvent {
    private String tag;
    private String userName;
    private String userLabel;
    private String pid;
    private String content;

    /**
     * The constructor takes pid second, ahead of userName and userLabel, unlike the field order.
     * Callers must pass the arguments as tag, pid, userName, userLabel, content.
     */
    public WebReplyEvent(String tag, String pid, String userName, String userLabel, String content) {
        this.tag = tag;
        this.pid = pid;
        this.userName = userName;
        this.userLabel = userLabel;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public String getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }
}
