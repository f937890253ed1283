/*
 * Builds each service through RetrofitFactory.create with the base URL from getSyncInstance and
 * the shared OkHttp client, so sync() or init() must run before the first call.
 */
package app.common.api.service;

import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.net.OkHttpClientManager;
import com.zenrivo.baselib.net.RetrofitFactory;

/**
 * Retrofit services of a library module, on the base URL it gave AndroidBase.Builder before sync().
 */
public class ServiceCreator {
    public static <T> T create(Class<T> service) {
        return RetrofitFactory.create(AndroidBase.getSyncInstance().getBaseUrl(), OkHttpClientManager.getOkHttpClient(), service);
    }
}
