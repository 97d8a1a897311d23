/*
 * Posts a notification on the ConstantValue channel with the given title and body; tapping it
 * opens SplashActivity. A single lazily created instance keeps the Context passed to the first
 * getInstance call.
 */
package com.teldevio.bike.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.teldevio.bike.R;
import com.teldevio.bike.activity.SplashActivity;
import com.teldevio.bike.utils.ConstantValue;

public class MyNotificationManager {

    private static MyNotificationManager mInstance;
    private Context context;

    private MyNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the context
     * argument of later calls is ignored.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ConstantValue.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body);
        Intent intent = new Intent(context, SplashActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it on each
        // call.
        PendingIntent resultIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultIntent);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // Every call uses the same ID, so a new notification replaces one that is still shown.
            mNotifyMgr.notify(ConstantValue.SMALL_NOTIFICATION_ID, mBuilder.build());
        }
    }
}
