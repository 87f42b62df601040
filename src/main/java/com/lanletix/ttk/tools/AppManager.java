/*
 * Keeps one process-wide list of live activities that callers register and unregister, and
 * finishes them in bulk: either all of them or all except the kept classes.
 */
package com.lanletix.ttk.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记录打开的 Activity，用于退出应用或只保留指定页面
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Duplicates are allowed; removeActivity drops only the first matching entry.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭除指定类型之外的所有页面
     */
    public void finishOtherActivity(Class<?>... keep) {
        List<Class<?>> keepList = Arrays.asList(keep);
        // Iterates over a copy so entries can be removed from the live list mid-loop; a later
        // removeActivity from a finished activity then finds nothing to remove.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Compares exact runtime classes, so a subclass of a kept class is still finished.
            if (!keepList.contains(activity.getClass())) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
