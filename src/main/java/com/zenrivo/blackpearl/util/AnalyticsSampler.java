/*
 * Forwards request timing to DataBrainTracker for roughly one call in ten.
 */
package com.zenrivo.blackpearl.util;

import app.analytics.core.DataBrainTracker;

public class AnalyticsSampler {

    public static void reportSampled(String route, String body, long timeSpent){
        // The sample depends on the last digit of the millisecond clock: a time ending 12340 is
        // reported, one ending 12347 is dropped.
        String ms = System.currentTimeMillis()+"";
        if (ms.endsWith("0")) {
            DataBrainTracker.getInstance().trackRequestInfo(route, body, timeSpent);
        }
    }
}
