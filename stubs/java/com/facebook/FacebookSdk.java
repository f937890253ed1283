// Stand-in for the Facebook SDK's FacebookSdk (the Facebook service can't be had here): it keeps the application id and context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static Context applicationContext;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        // Reads no manifest settings, unlike the real SDK.
        applicationContext = context.getApplicationContext();
    }
}
