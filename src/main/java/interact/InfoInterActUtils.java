/*
 * One shared instance through getInstance; newsInfoCollectV2 takes five arguments and returns
 * without any effect.
 */
package interact;

public class InfoInterActUtils {
    private static final InfoInterActUtils INSTANCE = new InfoInterActUtils();

    public static InfoInterActUtils getInstance() {
        return INSTANCE;
    }

    public void newsInfoCollectV2(String uid, String sourceId, String sourceName, String sourceType, boolean collect) {
    }
}
