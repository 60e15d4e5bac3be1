package com.lorvoria.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens in the order they were opened (BaseActivity records them); the last one
 * is the screen in front.
 */
public class ActivityContainer {

    private static final ActivityContainer instance = new ActivityContainer();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
