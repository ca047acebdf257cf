package webevent;

public class WebRewardListEvent {
    private String tag;
    private String tid;
    private String pid;
    private String typeHeader;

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
