/*
 * Moshi adapter pair for Void: writing yields a null string, and reading ignores whatever JSON
 * value is present and returns null.
 */
package com.zenrivo.baselib.common.converter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class VoidJsonAdapter {
    @ToJson
    String eventToJson(Void v) {
        return null;
    }

    @FromJson
    Void eventFromJson(Object o) {
        return null;
    }
}
