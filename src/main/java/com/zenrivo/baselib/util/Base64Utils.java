/*
 * Thin wrapper over android.util.Base64. encode emits a single padded line, and decode uses
 * DEFAULT, which throws IllegalArgumentException on malformed input.
 */
package com.zenrivo.baselib.util;

import android.util.Base64;

/**
 * Base64 for devices below API 26: encodes without line breaks, decodes ignoring them.
 */
public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
