/*
 * Debug output entry points that currently discard every message; logDefault forwards to
 * logWithTag under a fixed tag.
 */
package com.zenrivo.blackpearl.util;

public class DebugLogger {
    private static final String TAG = "NovelMe";

    public static void logDefault(Object obj) {
        logWithTag(TAG, obj);
    }

    public static void logWithTag(String tag, Object obj) {
        // Logging is disabled
    }
}
