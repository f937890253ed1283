/*
 * Exposes the account screen's primary text view and inflates that screen's layout through the
 * data-binding runtime; being abstract, it relies on a subclass to pass the mapped views into its
 * constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {

    public final android.widget.TextView primaryText;

    protected ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView primaryText, android.widget.TextView secondaryText, android.widget.FrameLayout adContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The null parent and false attach flag mean the caller must add the returned root to a
        // view hierarchy itself.
        return (ActivityMyAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_account, null, false, bindingComponent);
    }
}
