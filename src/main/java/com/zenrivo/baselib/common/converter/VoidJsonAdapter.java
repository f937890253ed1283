package com.zenrivo.baselib.common.converter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

/**
 * Maps any JSON value to null for Void fields, and always writes null back.
 */
public class VoidJsonAdapter {
    @FromJson
    Void eventFromJson(Object object) {
        return null;
    }

    @ToJson
    String eventToJson(Void unused) {
        return null;
    }
}
