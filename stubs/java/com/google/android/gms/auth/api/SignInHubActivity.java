// Stand-in for Google sign-in's account-picker screen (see Auth): it answers RESULT_OK at once with the sign-in intent itself,
// which carries the stand-in account's id token.
package com.google.android.gms.auth.api;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
