/*
 * Holds four strings, tag, tid, pid and typeHeader, which the constructor sets in that order. No
 * setter exists, so an event always returns the values it was made with.
 */
package webevent;

public class WebRewardListEvent {
    private String tag;
    private String tid;
    private String pid;
    private String typeHeader;

    public WebRewardListEvent(String tag, String tid, String pid, String typeHeader) {
        this.tag = tag;
        this.tid = tid;
        this.pid = pid;
        this.typeHeader = typeHeader;
    }

    public String getTag() {
        return tag;
    }

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getTypeHeader() {
        return typeHeader;
    }
}
