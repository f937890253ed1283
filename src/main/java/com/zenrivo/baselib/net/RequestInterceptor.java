/*
 * OkHttp interceptor that edits every outgoing request and watches every response. Before the call
 * it adds the stored token and the device headers, each only when a value exists. After the call
 * it saves any token the server returned and reports URL, method, status and duration to the
 * listener of AndroidBase.getInstance(). The token is read for each request, so a token saved from
 * one response goes out with the next.
 */
package com.zenrivo.baselib.net;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.util.Base64Utils;
import com.zenrivo.baselib.util.BaseDeviceConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token and the device headers to each request, keeps any token the server hands back, and tells
 * the AndroidBase listener how each request went (see stubs/server/WIRE.md).
 */
public class RequestInterceptor implements Interceptor {
    private final Context context;

    public RequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = TokenManager.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any value with the same name, so a token the caller set is
            // overwritten by the stored one.
            builder.header("token", token);
        }
        String net = BaseDeviceConfig.getNetworkAccessMode(context);
        // Unlike the other headers, only null is skipped here, so an empty string is still sent.
        if (net != null) {
            builder.header("X-Device-Net", net);
        }
        String isp = BaseDeviceConfig.getRegisteredOperator(context);
        if (!TextUtils.isEmpty(isp)) {
            builder.header("X-Device-Isp", isp);
        }
        AndroidBase base = AndroidBase.getInstance();
        if (base != null && base.getDeviceInfo() != null) {
            // Base64 without line breaks keeps the value on one header line, and the UTF-8 bytes
            // let non-ASCII device text survive.
            builder.header("X-Device-Info", Base64Utils.encode(base.getDeviceInfo().getBytes(StandardCharsets.UTF_8)));
        }
        Request request = builder.build();
        // Timing starts after the request is built, so it covers only the rest of the chain and
        // the network.
        long start = System.currentTimeMillis();
        // If proceed throws, no token is saved and the listener is not told.
        Response response = chain.proceed(request);
        String newToken = response.header("token");
        if (!TextUtils.isEmpty(newToken)) {
            // The token is saved before the listener runs, and for any status, so even an error
            // response can refresh it.
            TokenManager.setToken(context, newToken);
        }
        if (base != null && base.getNetworkStatusInfoListener() != null) {
            base.getNetworkStatusInfoListener().onNetworkStatus(request.url().toString(), request.method(),
                    String.valueOf(response.code()), System.currentTimeMillis() - start);
        }
        return response;
    }
}
