/*
 * Abstract binding that holds a single WebView in a public final field, which subclasses set once
 * through the protected constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
