/*
 * Abstract binding for the phone number unbind activity layout, exposing the unbind button, the
 * code input and two text views. A subclass supplies the views through the constructor, and
 * inflate creates the layout and returns its binding cast to this type.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class PhoneNumUnbindBinding extends ViewDataBinding {

    public final Button btnUnbind;

    public final EditText edCode;

    public final TextView tvPhoneNum;

    public final TextView tvGetCode;

    protected PhoneNumUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnUnbind
        , EditText edCode
        , TextView tvPhoneNum
        , TextView tvGetCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnbind = btnUnbind;
        this.edCode = edCode;
        this.tvPhoneNum = tvPhoneNum;
        this.tvGetCode = tvGetCode;
    }

    public static PhoneNumUnbindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhoneNumUnbindBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.activity_phone_num_unbind with no parent and unattached, so the caller
        // must set the root as content or add it to a parent.
        return (PhoneNumUnbindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_num_unbind, null, false, bindingComponent);
    }
}
