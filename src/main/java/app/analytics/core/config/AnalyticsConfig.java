/*
 * Holds the analytics app key for upload requests. It builds the upload address from the shared
 * base URL on each call, so a changed base URL takes effect on the next upload.
 */
package app.analytics.core.config;

import com.zenrivo.blackpearl.util.AppStateHolder;

/**
 * The app's analytics key and secret, and where event batches are uploaded: "databrain/upload"
 * under the app's server address.
 */
public class AnalyticsConfig {
    private final String appKey;
    private final String secret;

    public AnalyticsConfig(String appKey, String secret) {
        this.appKey = appKey;
        this.secret = secret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUploadUrl() {
        String base = AppStateHolder.getBaseUrl();
        // The slash is added only when missing, so "host/api" and "host/api/" both give
        // "host/api/databrain/upload".
        return (base.endsWith("/") ? base : base + "/") + "databrain/upload";
    }
}
