/*
 * Shows a native ad's advertiser name and body text as two centred lines on a blank reader page.
 * setContent takes the host ReadPageView's ad, but only after setReadPageView has been called and
 * only while the host reports the current page locked. setNativeAd can also push an ad in
 * directly. The text colours follow the theme through applyTheme.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.zenrivo.blackpearl.ui.customview.read.ReadPageView;
import com.zenrivo.blackpearl.ui.customview.read.chapter.BlankPart;

/**
 * A blank page (BlankPart) that holds the native page advert: the ad the host already has is put
 * in when the content is set, a later one through setNativeAd.
 */
public class AdPartView extends BasePartView {
    private final TextView titleView;
    private final TextView bodyView;
    private ReadPageView readPageView;
    private NativeAd nativeAd;

    public AdPartView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bodyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Colours the text for the default light mode before any setLightMode call.
        applyTheme(lightMode);
    }

    public void setReadPageView(ReadPageView readPageView) {
        this.readPageView = readPageView;
    }

    public void setContent(BlankPart part) {
        // Without a host, or on an unlocked page, the view keeps whatever ad and text it already
        // had.
        if (readPageView != null && readPageView.isCurrentPageLocked()) {
            setNativeAd(readPageView.getNativeAd());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null ad or the one already shown is ignored, so repeated calls do not reset the text.
        if (nativeAd == null || nativeAd == this.nativeAd) return;
        this.nativeAd = nativeAd;
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
    }

    @Override
    public void applyTheme(boolean light) {
        super.applyTheme(light);
        titleView.setTextColor(textColor(light));
        bodyView.setTextColor(textColor(light));
    }
}
