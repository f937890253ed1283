/*
 * Sends each analytics event to three sinks: the Facebook app-events logger, Firebase Analytics
 * and DataBrainTracker. Each public method puts the same event name and labels into the form each
 * sink takes: a Bundle for Firebase and Facebook, separate arguments for DataBrainTracker. Label
 * keys come from TrackingKeys, so a given slot has the same key name on Firebase and Facebook. The
 * Facebook logger is created once and cached, while Firebase is looked up on each call.
 */
package com.zenrivo.blackpearl.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrivo.blackpearl.MyApplication;

import app.analytics.core.DataBrainTracker;
import app.common.TrackingKeys;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    private static com.facebook.appevents.AppEventsLogger facebookLogger;

    /**
     * Created on first use from the application instance and reused by every later call.
     */
    public static com.facebook.appevents.AppEventsLogger getFacebookLogger() {
        if (facebookLogger == null) facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(MyApplication.instance);
        return facebookLogger;
    }

    public static void logEvent(String event) {
        logToFacebook(event);
        logToCustomTracker(event);
        logToFirebase(event);
    }

    /**
     * The int goes to Facebook as a numeric event value widened to double, to Firebase under the
     * key value, and to DataBrainTracker unchanged.
     */
    public static void logIntEvent(String event, int value) {
        logFacebookInt(event, value);
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        logFirebaseBundle(event, bundle);
        DataBrainTracker.getInstance().trackEvent(event, value);
    }

    public static void logValueEvent(String event, String value) {
        HashMap<String, String> map = new HashMap<>();
        // The same label key goes into the Facebook map and the Firebase bundle, so both sinks see
        // matching parameter names.
        map.put(TrackingKeys.INSTANCE.getLabel(), value);
        logFacebookParams(event, map);
        Bundle bundle = new Bundle();
        bundle.putString(TrackingKeys.INSTANCE.getLabel(), value);
        logFirebaseBundle(event, bundle);
        DataBrainTracker.getInstance().trackEvent(event, value);
    }

    public static void logTwoValueEvent(String event, String value1, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TrackingKeys.INSTANCE.getLabel(), value1);
        map.put(TrackingKeys.INSTANCE.getLabel1(), value2);
        logFacebookParams(event, map);
        Bundle bundle = new Bundle();
        bundle.putString(TrackingKeys.INSTANCE.getLabel(), value1);
        bundle.putString(TrackingKeys.INSTANCE.getLabel1(), value2);
        logFirebaseBundle(event, bundle);
        DataBrainTracker.getInstance().trackEvent(event, value1, value2);
    }

    public static void logParamsEvent(String event, String value1, String value2, String value3,
                                      HashMap<String, String> extraParams) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TrackingKeys.INSTANCE.getLabel(), value1);
        map.put(TrackingKeys.INSTANCE.getLabel1(), value2);
        map.put(TrackingKeys.INSTANCE.getLabel2(), value3);
        // Extras are added after the three labels, so an extra key equal to a label key replaces
        // that label; extraParams must not be null, since putAll and entrySet would throw.
        map.putAll(extraParams);
        logFacebookParams(event, map);
        Bundle bundle = new Bundle();
        bundle.putString(TrackingKeys.INSTANCE.getLabel(), value1);
        bundle.putString(TrackingKeys.INSTANCE.getLabel1(), value2);
        bundle.putString(TrackingKeys.INSTANCE.getLabel2(), value3);
        // Written after the labels too, so the Firebase bundle follows the same override order as
        // the Facebook map.
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        logFirebaseBundle(event, bundle);
        // DataBrainTracker receives the labels and the extras map separately rather than merged.
        DataBrainTracker.getInstance().trackEvent(event, value1, value2, value3, extraParams);
    }

    private static void logToCustomTracker(String event) {
        DataBrainTracker.getInstance().trackEvent(event);
    }

    private static void logToFacebook(String event) {
        getFacebookLogger().logEvent(event);
    }

    private static void logFacebookInt(String event, int value) {
        getFacebookLogger().logEvent(event, value);
    }

    private static void logFacebookParams(String event, HashMap<String, String> extraParams) {
        // Copies every entry into a Bundle, the parameter form the Facebook logger takes here.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        getFacebookLogger().logEvent(event, bundle);
    }

    private static void logToFirebase(String event) {
        // A null bundle logs the event with no parameters.
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(event, null);
        com.facebook.appevents.AppEventsLogger.newLogger(MyApplication.instance);
    }

    private static void logFirebaseBundle(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(event, bundle);
    }


}
