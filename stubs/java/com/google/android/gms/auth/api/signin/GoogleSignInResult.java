// Stand-in for Google sign-in's GoogleSignInResult (see auth.api.Auth): an account, or none when the sign-in failed.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(String idToken) {
        this.account = idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
