package statistics;

/**
 * Stand-in for the analytics SDK (not part of this program): events are accepted and go nowhere.
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void appLoginV2(String uid) {
    }
}
