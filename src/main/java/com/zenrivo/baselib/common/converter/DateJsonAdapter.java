package com.zenrivo.baselib.common.converter;

import d.f.a.f_2;
import d.f.a.u;

import java.util.Date;

/**
 * Converts between epoch milliseconds in JSON and Date objects, so a JSON value of 0 maps to the
 * epoch start.
 */
public class DateJsonAdapter {
    @f_2
    Date eventFromJson(long time) {
        return new Date(time);
    }

    @u
    long eventToJson(Date date) {
        return date.getTime();
    }
}
