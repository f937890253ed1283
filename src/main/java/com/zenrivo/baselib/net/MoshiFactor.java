package com.zenrivo.baselib.net;

import com.zenrivo.baselib.common.converter.DateJsonAdapter;
import com.zenrivo.baselib.common.converter.VoidJsonAdapter;

import d.f.a.s;

public class MoshiFactor {

    /**
     * Builds a fresh instance on each call with the Date and Void adapters registered.
     */
    public static s create() {
        s.a builder = new s.a();
        builder.b(new DateJsonAdapter());
        builder.b(new VoidJsonAdapter());
        return builder.c();
    }
}
