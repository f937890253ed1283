package com.zenrivo.blackpearl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.SignInHubActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in stand-ins deliver a signed-in account: Facebook's LoginButton to its callback, Google's sign-in intent
 *  (built on GoogleSignInHelper's client) back as a result with an id token. */
@RunWith(RobolectricTestRunner.class)
public class SignInStandInTest {

    @Test
    public void facebookAndGoogleSignInDeliverTheirAccounts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        final List<String> facebook = new ArrayList<>();
        LoginButton button = new LoginButton(activity);
        button.setOnClickListener(v -> facebook.add("clicked"));
        button.registerCallback(CallbackManager.Factory.create(), new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult result) {
                facebook.add(result.getAccessToken().getToken() + "/" + result.getAccessToken().getUserId());
            }
            public void onCancel() { facebook.add("cancel"); }
            public void onError(FacebookException error) { facebook.add("error"); }
        });
        button.performClick();
        assertEquals(java.util.Arrays.asList("clicked", LoginButton.STAND_IN_TOKEN + "/" + LoginButton.STAND_IN_USER_ID), facebook);

        GoogleSignInHelper.getGoogleClient(activity).clearDefaultAccountAndReconnect();
        Intent signIn = Auth.GoogleSignInApi.getSignInIntent(GoogleSignInHelper.getGoogleClient(activity));
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(shadowOf(hub).getResultIntent());
        assertTrue(result.isSuccess());
        assertEquals(Auth.STAND_IN_ID_TOKEN, result.getSignInAccount().getIdToken());
    }
}
