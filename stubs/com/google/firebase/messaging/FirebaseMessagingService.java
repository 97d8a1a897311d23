/* Stand-in for Firebase Messaging (a Google cloud service, not to be had here): the members the app calls. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Turns each MESSAGING_EVENT intent that starts the service into onMessageReceived. */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any non-null intent becomes a message here, whatever its action, unlike the library.
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
