package webevent;

public class WebCloseEvent {
    private String tag;
    private int type;

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
