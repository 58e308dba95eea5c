/*
 * Keeps weak references to opened activities and drops cleared or finishing ones each time another
 * is added.
 */
package com.raldevan.wenchou.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录已打开的页面
 */
public class ActivityHelper {
    /**
     * Weak references let activities be garbage-collected even while they are listed.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Pruning happens only here, when an activity is added.
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
