/*
 * Holds one private tag string, which is read only through getTag.
 */
package inspiretask;

public class TaskRefreshEvent {
    private String tag;

    public String getTag() {
        return tag;
    }
}
