/*
 * Holds one shared OkHttpClient built by init, which must run before either getter: until then
 * getOkHttpClient returns null and the clone method throws NullPointerException.
 */
package com.zenrivo.baselib.net;

import android.content.Context;

import com.zenrivo.baselib.AndroidBase;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class OkHttpClientManager {

    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Derives a client that shares the base client's cache, interceptor and connection pool but
     * has a 60-second write timeout; the shared client is left unchanged.
     */
    public static OkHttpClient getLongTimeOutOkHttpClientClone() {
        return getOkHttpClient().newBuilder().writeTimeout(60, TimeUnit.SECONDS).build();
    }

    public static void init(Context ctx) {
        // Response cache in the app cache directory, capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        Cache cache = new Cache(ctx.getCacheDir(), 5 * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //声明interceptor
        builder.cache(cache);
        RequestInterceptor requestInterceptor= new RequestInterceptor(ctx);
        builder.addInterceptor(requestInterceptor);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Custom DNS is applied only when AndroidBase supplies one; otherwise OkHttp's system
        // resolver stays in use.
        if(AndroidBase.getDNS()!=null){
            builder.dns(AndroidBase.getDNS());
        }
        okHttpClient = builder.build();
    }
}
