/*
 * Builds one Google API client for sign-in that requests an ID token and the email address, and
 * caches it in a static field for reuse.
 */
package com.zenrivo.blackpearl.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInHelper {
    private static GoogleApiClient googleClient;

    /**
     * The context must be an AppCompatActivity because of the cast for auto-management; only the
     * first call builds the client, so later callers get the client bound to the first activity,
     * whatever context they pass.
     */
    public static GoogleApiClient getGoogleClient(final Context context) {
        if (googleClient == null) {
            final GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            optionsBuilder.requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
            optionsBuilder.requestEmail();
            final GoogleSignInOptions googleSignInOptions = optionsBuilder.build();
            GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(context);
            // Auto-management ties connecting and disconnecting to the activity's lifecycle; on a
            // connection failure the listener calls connect again on the cached client.
            clientBuilder.enableAutoManage((AppCompatActivity) context, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            googleClient.connect();
                        }
                    });
            clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
            googleClient = clientBuilder.build();
        }
        return googleClient;
    }

}
