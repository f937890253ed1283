/*
 * Each check reads one vendor-specific system property and reports true when it is non-empty. A
 * device can therefore match none of them, or in principle more than one. All checks go through
 * getSystemProperty, which never throws.
 */
package com.cynorix.notchlib.util;

import android.text.TextUtils;

/**
 * Tells the phone maker's ROM by the system properties each one sets.
 */
public class RomUtils {

    public static boolean isMiui() {
        // Any non-empty value counts, whatever version it names.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isColorOs() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    public static boolean isFunTouch() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    /**
     * Reads android.os.SystemProperties through reflection; the empty string when the property is
     * unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is looked up by name at runtime.
            // If the lookup or the call fails, the catch returns the empty string and every check
            // reads false.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // get is static, so invoke takes null as its target.
            Object value = properties.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
