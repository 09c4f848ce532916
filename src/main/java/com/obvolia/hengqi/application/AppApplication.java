package com.obvolia.hengqi.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: a singleton that keeps the stack of open activities.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity opened last that is still tracked, or null. */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every tracked activity and empties the stack. */
    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
