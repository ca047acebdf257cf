/*
 * With no constructor or setters, getTag gives null and getPage gives 0.
 */
package webevent;

public class WebPageEvent {
    private String tag;
    private int page;

    public String getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }
}
