package com.zenrivo.baselib.common.converter;

import d.f.a.f_2;
import d.f.a.u;

/**
 * Maps any JSON value to null for Void fields, and always writes null back.
 */
public class VoidJsonAdapter {
    @f_2
    Void eventFromJson(Object object) {
        return null;
    }

    @u
    String eventToJson(Void unused) {
        return null;
    }
}
