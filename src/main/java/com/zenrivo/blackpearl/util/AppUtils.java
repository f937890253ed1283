/*
 * Looks up the app's label through the package manager and returns it as a plain string.
 */
package com.zenrivo.blackpearl.util;

import android.content.Context;

public class AppUtils {

    /**
     * The application's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
