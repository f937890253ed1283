/*
 * Abstract binding for the web-view screen. It keeps the WebView as a public final field and
 * offers static factories that inflate activity_web_view through the default binding component.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class WebViewActivityBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * The webView field is taken from the last parameter, webview.
     */
    protected WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressbar
        , TextView tvTitle
        , FrameLayout viewTitleBar
        , WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webview;
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewActivityBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must attach getRoot(); the
        // concrete binding comes from the library's mapping for this layout.
        return ViewDataBinding.<WebViewActivityBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }
}
