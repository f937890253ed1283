/*
 * Holds one instance per process, created when the class loads; trackActivity wraps the given
 * activity in a weak reference while holding a private lock object.
 */
package com.zenrivo.blackpearl.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    private final Object lock = new Object();

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private ActivityHolder(){

    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void trackActivity(Activity activity){
        synchronized (lock) {
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
        }
    }
}
