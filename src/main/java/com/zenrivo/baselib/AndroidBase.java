/*
 * Holds the network library's settings in two static slots: instance, filled by init(), and
 * syncInstance, filled by sync(). getInstance prefers the first and getSyncInstance the second,
 * each falling back to the other. This lets code that needs the app's base URL and code that needs
 * a module's base URL share one process. init() always calls OkHttpClientManager.init, while
 * sync() calls it only when no client exists yet.
 */
package com.zenrivo.baselib;

import android.app.Application;
import android.content.Context;

import com.zenrivo.baselib.net.OkHttpClientManager;

import okhttp3.Dns;

/**
 * Settings of the network library: base URL, token key, device info and the per-request listener. The app builds
 * one with AndroidBaseBuilder and calls init(); a library module (the seed SDK) builds its own with Builder and
 * calls sync(), which leaves the app's settings in place.
 */
public class AndroidBase {

    /**
     * Told url, method, HTTP status and duration in ms of each finished request.
     */
    public interface NetworkStatusInfoListener {
        /**
         * Called on the thread that runs the request, after the response arrives. status is the
         * code as text, such as "200".
         */
        void onNetworkStatus(String url, String method, String status, long time);
    }

    /**
     * Set only by init(). getAesKeyEncryptToken reads only this slot and never syncInstance.
     */
    private static AndroidBase instance;
    /**
     * Set only by sync(); the latest call replaces any earlier one.
     */
    private static AndroidBase syncInstance;

    private final Context context;
    private final String baseUrl;
    private final String aesToken;
    private final boolean debug;
    private final String deviceInfo;
    private final String tag;
    /**
     * May be null; RequestInterceptor checks for null before calling it.
     */
    private final NetworkStatusInfoListener networkStatusInfoListener;

    /**
     * Copies the builder's values once, so later changes to the builder do not affect this object.
     */
    private AndroidBase(AndroidBaseBuilder builder) {
        context = builder.context;
        baseUrl = builder.baseUrl;
        aesToken = builder.aesToken;
        debug = builder.debug;
        deviceInfo = builder.deviceInfo;
        tag = builder.tag;
        networkStatusInfoListener = builder.networkStatusInfoListener;
    }

    /**
     * Makes these the app's settings and builds the shared OkHttp client.
     */
    public void init() {
        // Replaces any earlier init() settings and leaves syncInstance as it is.
        instance = this;
        OkHttpClientManager.init(context);
    }

    /**
     * Makes these the settings of ServiceCreator's services; builds the shared OkHttp client only if the app has not.
     */
    public void sync() {
        syncInstance = this;
        // A client built earlier is kept, so a module's services share the app's client and its
        // interceptors.
        if (OkHttpClientManager.getOkHttpClient() == null) {
            OkHttpClientManager.init(context);
        }
    }

    /**
     * The app's settings (from init()), else those of sync(), else null.
     */
    public static AndroidBase getInstance() {
        // For example, when only sync() has run this returns the module's settings, which
        // RequestInterceptor and RxUtil then use.
        return instance != null ? instance : syncInstance;
    }

    /**
     * The settings of sync(), else the app's.
     */
    public static AndroidBase getSyncInstance() {
        return syncInstance != null ? syncInstance : instance;
    }

    /**
     * No resolver is configured through the builder, so OkHttp keeps the system DNS.
     */
    public static Dns getDNS() {
        return null;
    }

    /**
     * Key the session token is stored under; null (the default key) before init().
     */
    public static String getAesKeyEncryptToken() {
        // Unlike getInstance, this does not fall back to syncInstance, so a setup that only calls
        // sync() also gets null.
        return instance == null ? null : instance.aesToken;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getTag() {
        return tag;
    }

    public NetworkStatusInfoListener getNetworkStatusInfoListener() {
        return networkStatusInfoListener;
    }

    /**
     * Setters return the builder for chaining, and values never set stay null or false.
     */
    public static class AndroidBaseBuilder {
        private final Context context;
        private final String baseUrl;
        private String collectUrl;
        private boolean collectException;
        private String aesToken;
        private boolean debug;
        private String deviceInfo;
        private boolean saveToLocal;
        private String tag;
        private String packageName;
        private NetworkStatusInfoListener networkStatusInfoListener;

        public AndroidBaseBuilder(Application application, String baseUrl) {
            // The cast selects the package-private Context constructor, which keeps only the
            // application context.
            this((Context) application, baseUrl);
        }

        AndroidBaseBuilder(Context context, String baseUrl) {
            // Holding the application context keeps a settings object from pinning an Activity in
            // memory.
            this.context = context.getApplicationContext();
            this.baseUrl = baseUrl;
        }

        public AndroidBaseBuilder setAESToken(String aesToken) {
            this.aesToken = aesToken;
            return this;
        }

        public AndroidBaseBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AndroidBaseBuilder setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public AndroidBaseBuilder setSaveToLocal(boolean saveToLocal) {
            this.saveToLocal = saveToLocal;
            return this;
        }

        public AndroidBaseBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AndroidBaseBuilder setNetworkStatusInfoListener(NetworkStatusInfoListener listener) {
            this.networkStatusInfoListener = listener;
            return this;
        }

        public AndroidBaseBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Each call builds a new object from the builder's current values. Nothing is registered
         * until init() or sync() is called on it.
         */
        public AndroidBase createAndroidBase() {
            return new AndroidBase(this);
        }
    }

    /**
     * Builder of a library module: its base URL and the URL its exception reports would go to.
     */
    public static class Builder extends AndroidBaseBuilder {
        /**
         * Private fields of AndroidBaseBuilder are not inherited, so this body and
         * setCollectException cast this to reach them.
         */
        public Builder(Context context, String baseUrl, String collectUrl) {
            super(context, baseUrl);
            ((AndroidBaseBuilder) this).collectUrl = collectUrl;
        }

        public Builder setCollectException(boolean collectException) {
            ((AndroidBaseBuilder) this).collectException = collectException;
            return this;
        }

        public AndroidBase build() {
            return createAndroidBase();
        }
    }
}
