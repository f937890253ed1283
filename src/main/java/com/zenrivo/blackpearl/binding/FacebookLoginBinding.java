/*
 * Holds the Facebook login button from its layout so a caller can reach it directly.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class FacebookLoginBinding extends ViewDataBinding {

    public final LoginButton btnFacebookLogin;

    protected FacebookLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginButton btnFacebookLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFacebookLogin = btnFacebookLogin;
    }
}
