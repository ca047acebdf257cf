package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack, kept from the lifecycle callbacks that {@link #init} registers.
 */
public class ActivityUtils {

    private static Application app;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void init(Application application) {
        app = application;
        // Cleared so a repeated init starts from an empty stack. Each init registers another
        // callback.
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation, so an activity is listed before it first resumes.
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed one is on top
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removed on destroy, so finished activities leave the list.
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return app;
    }

    public static Activity getTopActivity() {
        // The last entry is the one most recently resumed or created; null when no activity is
        // listed.
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * The top activity, else the application.
     */
    public static Context getContext() {
        Activity top = getTopActivity();
        // Falls back to the application when no activity is listed; null before init.
        return top != null ? top : app;
    }

    public static Activity findActivity(Class<?> cls) {
        for (Activity activity : ACTIVITIES) {
            // Exact class match, so subclasses of cls are not found.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes the open activities of the given class, so that the one about to start is the only one.
     */
    public static void finishOthers(Class<?> cls) {
        // Iterates over a copy, so the list can change while activities finish.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * True when at most one activity is open (the caller's).
     */
    public static boolean isLastActivity() {
        // Counts every activity not yet destroyed, including ones already finishing.
        return ACTIVITIES.size() <= 1;
    }

    /** Whether the screen in front was brought back from the recent apps rather than opened anew. */
    public static boolean isLaunchedFromHistory() {
        Activity top = getTopActivity();
        // Checks only the launch flags of the top activity's intent.
        return top != null && (top.getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }
}
