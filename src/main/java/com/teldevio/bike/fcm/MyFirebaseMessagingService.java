/*
 * For each push message, first makes sure the notification channel from ConstantValue exists on
 * API 26 and later. Then, if the message has a notification part, passes its title and body to
 * MyNotificationManager. A data-only message shows nothing.
 */
package com.teldevio.bike.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teldevio.bike.utils.ConstantValue;

/**
 * Receives push messages and shows each one through MyNotificationManager.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Channels exist only from API 26. Creating one again with the same id does not add a
        // second channel, so doing it on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(ConstantValue.CHANNEL_ID, ConstantValue.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(ConstantValue.CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(channel);
        }
        // getNotification returns null for data-only messages.
        if (remoteMessage.getNotification() != null) {
            MyNotificationManager.getInstance(getApplicationContext()).displayNotification(
                    remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }
}
