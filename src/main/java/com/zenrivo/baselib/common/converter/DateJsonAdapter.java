package com.zenrivo.baselib.common.converter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

/**
 * Converts between epoch milliseconds in JSON and Date objects, so a JSON value of 0 maps to the
 * epoch start.
 */
public class DateJsonAdapter {
    @FromJson
    Date eventFromJson(long time) {
        return new Date(time);
    }

    @ToJson
    long eventToJson(Date date) {
        return date.getTime();
    }
}
