// Stand-in for Google sign-in's Auth entry point (Google sign-in can't be had here). The sign-in intent opens
// SignInHubActivity, which comes back at once with the intent itself as its result, carrying a stand-in account's id token;
// getSignInResultFromIntent reads that token back.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final String STAND_IN_ID_TOKEN = "stand-in-google-id-token";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.idToken";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(com.google.android.gms.common.api.GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                    .setClassName("id.lovenovel", SignInHubActivity.class.getName())
                    .putExtra(EXTRA_ID_TOKEN, STAND_IN_ID_TOKEN);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(data.getStringExtra(EXTRA_ID_TOKEN));
        }
    };
}
