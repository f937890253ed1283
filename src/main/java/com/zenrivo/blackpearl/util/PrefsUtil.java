/*
 * Wraps a single private SharedPreferences file named BLACKPEARL, opened again on every call.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background. Reads fall back to 0 for ints, false for booleans, "" for strings and -1 for longs.
 * Reading a key with a getter of a different type from the one used to store it throws
 * ClassCastException.
 */
package com.zenrivo.blackpearl.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {



    public  static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public  static int getInt2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        // A missing key reads as 0, the same as a stored 0.
        int action = sharedPreferences.getInt(key, 0);
        return action;
    }

    public  static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * The fallback is unboxed, so it must not be null.
     */
    public  static boolean getBooleanOr(Context context, String key, Boolean or) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, or);
    }


    public  static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public  static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // A null value is stored as "", so getString2 cannot tell a stored null or "" from a
        // missing key.
        edit.putString(key, value == null ? "" : value);
        edit.apply();
    }

    public  static String getString2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BLACKPEARL", Context.MODE_PRIVATE);
        // The -1 default separates an absent key from a stored 0, as long as -1 is never stored.
        long action = sharedPreferences.getLong(key, -1);
        return action;
    }

}
