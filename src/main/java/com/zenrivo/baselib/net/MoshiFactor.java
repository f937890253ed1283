/*
 * Builds a Moshi instance with the Date and Void adapters registered, so Date values travel as
 * epoch-millisecond numbers; each call returns a new instance.
 */
package com.zenrivo.baselib.net;

import com.zenrivo.baselib.common.converter.DateJsonAdapter;
import com.zenrivo.baselib.common.converter.VoidJsonAdapter;

import com.squareup.moshi.Moshi;

public class MoshiFactor {

    public static Moshi create() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new DateJsonAdapter());
        builder.add(new VoidJsonAdapter());
        return builder.build();
    }
}
