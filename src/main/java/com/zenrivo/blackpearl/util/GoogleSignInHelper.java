package com.zenrivo.blackpearl.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.a;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f_2;

/**
 * Builds one shared Google API client, configured for sign-in, on first use.
 */
public class GoogleSignInHelper {
    private static f_2 googleClient;

    public static f_2 getGoogleClient(final Context context) {
        // Built once only; later calls reuse the first context, which must be an AppCompatActivity
        // because of the cast below.
        if (googleClient == null) {
            final GoogleSignInOptions.a optionsBuilder = new GoogleSignInOptions.a(GoogleSignInOptions.y);
            optionsBuilder.d("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
            optionsBuilder.b();
            final GoogleSignInOptions googleSignInOptions = optionsBuilder.a();
            f_2.a clientBuilder = new f_2.a(context);
            clientBuilder.d((AppCompatActivity) context, new f_2.c_2() {
                        @Override
                        public void d(ConnectionResult connectionResult) {
                            // The client is reached through the static field when the connection
                            // fails.
                            googleClient.e();
                        }
                    });
            clientBuilder.a(a.a_4, googleSignInOptions);
            googleClient = clientBuilder.b();
        }
        return googleClient;
    }

}
