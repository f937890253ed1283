/*
 * Registers one set of activity lifecycle callbacks on the application and logs the simple class
 * name of each activity when it resumes. All other lifecycle events are ignored.
 */
package com.zenrivo.blackpearl.util.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.logging.Logger;

/**
 * Debug builds only: traces each screen the user opens to the log, next to the analytics events
 * those screens send.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call adds another callback set, so calling init twice logs every resume twice.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                // Runs on every resume, so coming back to an activity logs it again. The simple
                // name has no package, so same-named activities in different packages log the same
                // text.
                Logger.d("analytics: screen " + activity.getClass().getSimpleName());
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
