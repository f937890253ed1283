/*
 * Context lookup for the API layer. It prefers the settings registered by sync() and falls back to
 * those of init(), so one of them must have run first.
 */
package app.api;

import android.content.Context;

import com.zenrivo.baselib.AndroidBase;

/**
 * The API library's hold on the application context, set by AndroidBase.sync() (or init()).
 */
public class ApiClient {
    public static Context getContext() {
        return AndroidBase.getSyncInstance().getContext();
    }
}
