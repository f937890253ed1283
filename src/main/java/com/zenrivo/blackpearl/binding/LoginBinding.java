/*
 * Base binding for a login layout. It exposes the Facebook LoginButton as a final field that is
 * assigned once in the constructor from the view a subclass passes in.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final LoginButton fbButton;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoginButton fbButton, ImageView loginBtn, LinearLayout loginLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fbButton = fbButton;
    }
}
