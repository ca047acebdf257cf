/*
 * Holds a tag string and an int type, both fixed at construction and read through getters.
 */
package webevent;

public class WebCloseEvent {
    private String tag;
    private int type;

    public WebCloseEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
