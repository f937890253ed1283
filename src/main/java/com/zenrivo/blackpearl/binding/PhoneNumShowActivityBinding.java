/*
 * Abstract binding that exposes one TextView, phoneNumText, and offers static factories that
 * inflate activity_phone_num_show; subclasses supply the text view through the protected
 * constructor.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class PhoneNumShowActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView phoneNumText;

    protected PhoneNumShowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView phoneNumText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneNumText = phoneNumText;
    }

    @NonNull
    public static PhoneNumShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneNumShowActivityBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place getRoot()
        // itself; the library picks the concrete subclass for the layout.
        return ViewDataBinding.<PhoneNumShowActivityBinding>inflateInternal(inflater, R.layout.activity_phone_num_show, null, false, component);
    }
}
