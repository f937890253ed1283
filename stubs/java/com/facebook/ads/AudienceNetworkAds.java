// Stand-in for Facebook Audience Network's AudienceNetworkAds (ads can't be had here; see NativeAdBase).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * Does nothing here; Audience Network starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
