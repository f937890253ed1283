// Stand-in for Facebook Audience Network's native ads (ads can't be had here): loadAd() answers on the main thread with a plain
// ad (advertiser, body, call to action) so the app's ad views fill, or with an error for an empty placement id or after a
// test's own call to failLoadsForTest(message). Registering views logs an impression; clicks on the clickable views are
// reported as ad clicks; destroy() drops the listener and any answer not yet delivered.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    private static String loadError;

    /** Test hook: while the message is not null, every load fails with it. */
    public static void failLoadsForTest(String message) {
        loadError = message;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener adListener;
    private boolean adLoaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final String error = TextUtils.isEmpty(placementId) ? "No fill" : loadError;
        handler.post(() -> {
            if (adListener == null) {
                return;
            }
            if (error != null) {
                adListener.onError(this, new AdError(error));
                return;
            }
            adLoaded = true;
            adListener.onAdLoaded(this);
            adListener.onMediaDownloaded(this);
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "A stand-in ad: no ad network is reached from this build.";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    public void destroy() {
        adListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    void registerClicks(List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
        }
        handler.post(() -> {
            if (adListener != null) {
                adListener.onLoggingImpression(this);
            }
        });
    }
}
