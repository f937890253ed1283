/*
 * Formats the current time with the given pattern in the device's default locale, building a fresh
 * formatter on each call.
 */
package com.zenrivo.blackpearl.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    public static String formatNow(String pattern) {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(today);
    }
}
