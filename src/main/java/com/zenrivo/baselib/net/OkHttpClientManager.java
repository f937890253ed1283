package com.zenrivo.baselib.net;

import android.content.Context;

import com.zenrivo.baselib.AndroidBase;

import h.d0;
import h.h_2;

import java.util.concurrent.TimeUnit;

public class OkHttpClientManager {

    private static d0 okHttpClient;

    /**
     * Returns null until init has run.
     */
    public static d0 getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Derives a new client from the shared one and changes only the 60 second timeout, so init
     * must have been called first.
     */
    public static d0 getLongTimeOutOkHttpClientClone() {
        return getOkHttpClient().w().j(60, TimeUnit.SECONDS).b();
    }

    public static void init(Context ctx) {
        // Response cache in the app cache directory, capped at 5 * 1024 * 1024 = 5242880 bytes.
        h_2 cache = new h_2(ctx.getCacheDir(), 5 * 1024 * 1024);
        d0.b builder = new d0.b();
        //声明interceptor
        builder.c(cache);
        RequestInterceptor requestInterceptor= new RequestInterceptor(ctx);
        builder.a(requestInterceptor);
        builder.h(true);
        builder.g(30, TimeUnit.SECONDS);
        // The custom resolver is installed only when one is configured; otherwise the builder
        // default stays.
        if(AndroidBase.getDNS()!=null){
            builder.e(AndroidBase.getDNS());
        }
        // Replaces the shared client, so clients obtained earlier keep the old settings.
        okHttpClient = builder.b();
    }
}
