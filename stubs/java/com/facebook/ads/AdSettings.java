// Stand-in for Facebook Audience Network's AdSettings (see NativeAdBase).
package com.facebook.ads;

public final class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    /**
     * Does nothing here, unlike Audience Network, which applies the chosen mode.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
