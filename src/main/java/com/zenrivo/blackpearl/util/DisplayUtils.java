/*
 * Converts dp and sp sizes to whole pixels and reads the screen size in pixels from display
 * metrics. Every int overload and every dpToPx or spToPx alias ends in one of three methods:
 * dp2px(float), dp2px(Context, float) or sp2px(float).
 */
package com.zenrivo.blackpearl.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and sp to pixels, rounded to the nearest pixel. The forms without a Context use the system
 * display metrics. dp2px/dpToPx and sp2px/spToPx are the same conversions.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /**
     * Uses the context's own resources, which can differ from the system metrics used by the forms
     * without a Context.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so sp results grow with it while dp
        // results do not.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int spToPx(int sp) {
        return sp2px((float) sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
