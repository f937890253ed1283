/*
 * Converts dp to pixels by the screen density, rounding to the nearest pixel: at density 2.75, 10
 * dp gives 27.5 + 0.5, truncated to 28 px.
 */
package com.cynorix.notchlib.util;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
