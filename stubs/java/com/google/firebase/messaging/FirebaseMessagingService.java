// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push can't be had here): a plain Service. Messages and new
// push tokens reach it only through onMessageReceived / onNewToken, called by whoever plays the push host (e.g. a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
