package net.duohuo.magapp.dzrw.util;

import android.app.Activity;

import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The open login and registration screens, so that a finished login closes them all.
 */
public class LoginScreenRegistry {

    private static final LoginScreenRegistry INSTANCE = new LoginScreenRegistry();
    /**
     * Holds the activities strongly until they are unregistered, so every register needs a
     * matching unregister.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static LoginScreenRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the registered screens other than the one on top, which closes itself after.
     */
    public void finishAll() {
        // Loops over a copy, so an unregister during finishing cannot change the list being
        // walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != ActivityUtils.getTopActivity()) {
                activity.finish();
            }
        }
    }
}
