/*
 * One shared instance through getInstance; onScrollChanged takes the call and returns at once.
 */
package event;

public class ScrollEventManager {
    private static final ScrollEventManager INSTANCE = new ScrollEventManager();

    public static ScrollEventManager getInstance() {
        return INSTANCE;
    }

    public void onScrollChanged() {
    }
}
