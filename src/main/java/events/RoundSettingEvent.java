/*
 * Holds a tag, the current round, a maximum retry count and a filter type, each read only through
 * its getter.
 */
package events;

public class RoundSettingEvent {
    private String tag;
    private int currentRound;
    private int maxRetry;
    private int filterType;

    public String getTag() {
        return tag;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getFilterType() {
        return filterType;
    }
}
