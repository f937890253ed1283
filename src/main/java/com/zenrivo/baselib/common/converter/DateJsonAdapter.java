/*
 * Moshi adapter pair that writes a Date as its epoch-millisecond long and reads such a long back
 * into a Date.
 */
package com.zenrivo.baselib.common.converter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

public class DateJsonAdapter {

    @ToJson
    long eventToJson(Date date) {
        return date.getTime();
    }

    @FromJson
    Date eventFromJson(long tsLong) {
        return new Date(tsLong);
    }
}
