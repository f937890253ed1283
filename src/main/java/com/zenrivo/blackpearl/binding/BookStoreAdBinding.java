/*
 * Abstract ViewDataBinding base for an ad layout; it only forwards the component, root and field
 * count to the library constructor, so subclasses supply all binding logic.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a native ad binding. The ad container is passed in but not kept as a field.
 */
public abstract class BookStoreAdBinding extends ViewDataBinding {
    protected BookStoreAdBinding (Object bindingComponent,
                                         android.view.View root,
                                         int localFieldCount,
                                         com.facebook.ads.NativeAdLayout nativeAdContainer) {
            super(bindingComponent, root,localFieldCount);
    }

}
