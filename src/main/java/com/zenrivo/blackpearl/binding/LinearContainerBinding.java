package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the single LinearLayout of a container layout so that callers can add child views to it.
 */
public abstract class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout llRoot;

    protected LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
    }
}
