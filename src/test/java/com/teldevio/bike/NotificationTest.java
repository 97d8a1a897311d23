/*
 * Feeds the messaging service an intent whose title and body use the Firebase notification payload
 * keys, running it through Robolectric's service controller. It then reads the posted notification
 * back from the shadow notification manager. The channel must exist under its configured name, the
 * title and text must come through unchanged, and the tap target must be the splash screen.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teldevio.bike.activity.SplashActivity;
import com.teldevio.bike.fcm.MyFirebaseMessagingService;
import com.teldevio.bike.utils.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationTest extends Harness {

    @Test
    public void aReceivedMessageShowsANotificationThatOpensTheApp() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Pickup on its way")
                .putExtra("gcm.notification.body", "Raju will reach you in 20 minutes");
        // create() runs the service's onCreate before startCommand hands it the message intent, as
        // the system would when delivering a message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(ConstantValue.CHANNEL_NAME, manager.getNotificationChannel(ConstantValue.CHANNEL_ID).getName());
        // The notification is looked up by the fixed id the service posts with, so a second
        // message would replace this one rather than add another.
        Notification notification = shadowOf(manager).getNotification(ConstantValue.SMALL_NOTIFICATION_ID);
        assertEquals("Pickup on its way", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Raju will reach you in 20 minutes", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its saved intent names the activity that a tap
        // launches.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
