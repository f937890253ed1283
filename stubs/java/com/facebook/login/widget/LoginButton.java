// Stand-in for the Facebook SDK's LoginButton (see com.facebook.FacebookSdk): a button; tapping it signs in a stand-in account
// and calls the registered callback with its LoginResult. A click listener set by the app runs first, as on the real button.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    public static final String STAND_IN_TOKEN = "stand-in-facebook-token";
    public static final String STAND_IN_USER_ID = "1000000000000001";

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;
    private OnClickListener externalListener;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText() == null || getText().length() == 0) {
            setText("Continue with Facebook");
        }
        super.setOnClickListener(v -> {
            if (externalListener != null) {
                externalListener.onClick(v);
            }
            if (callback != null) {
                callback.onSuccess(new LoginResult(new AccessToken(STAND_IN_TOKEN, STAND_IN_USER_ID)));
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        externalListener = l;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
