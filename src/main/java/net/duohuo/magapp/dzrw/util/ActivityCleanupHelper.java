/*
 * Holds one shared instance, reached through getInstance, whose cleanup call returns without doing
 * anything.
 */
package net.duohuo.magapp.dzrw.util;

public class ActivityCleanupHelper {
    private static final ActivityCleanupHelper INSTANCE = new ActivityCleanupHelper();

    public static ActivityCleanupHelper getInstance() {
        return INSTANCE;
    }

    public void cleanup() {
    }
}
