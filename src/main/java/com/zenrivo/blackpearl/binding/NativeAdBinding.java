package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Wraps a native ad layout; the constructor keeps no field and only passes the root to the
 * superclass.
 */
public abstract class NativeAdBinding extends ViewDataBinding {

    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeAdLayout nativeAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
