/*
 * Builds Retrofit service proxies. The two convenience methods take the base URL from
 * AndroidBase.getInstance(), so init() or sync() must have run, and they differ only in the OkHttp
 * client. All three share one Retrofit setup with Moshi JSON conversion and RxJava 2 call
 * adapters.
 */
package com.zenrivo.baselib.net;

import com.zenrivo.baselib.AndroidBase;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Retrofit services on the app's base URL (AndroidBase.init()) and the shared OkHttp client, JSON by Moshi,
 * calls as RxJava Observables.
 */
public class RetrofitFactory {

    public static <T> T createRestService(Class<T> service) {
        return create(AndroidBase.getInstance().getBaseUrl(), OkHttpClientManager.getOkHttpClient(), service);
    }

    /**
     * Same, with the 60 second client, for uploads.
     */
    public static <T> T createLongTimeRestService(Class<T> service) {
        return create(AndroidBase.getInstance().getBaseUrl(), OkHttpClientManager.getLongTimeOutOkHttpClientClone(), service);
    }

    /**
     * Retrofit needs a base URL ending in "/", so one is added when missing.
     */
    public static <T> T create(String baseUrl, OkHttpClient client, Class<T> service) {
        // A new Retrofit is built on every call, so services created later pick up a changed URL
        // or client. For example, "host/api" becomes "host/api/", so relative endpoint paths
        // resolve under api instead of replacing it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(MoshiFactor.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
