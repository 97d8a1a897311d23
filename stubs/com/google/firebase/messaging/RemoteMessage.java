/* Stand-in for Firebase Messaging (a Google cloud service, not to be had here): the members the app calls. */
package com.google.firebase.messaging;

import android.os.Bundle;

/** A push message read from the extras that deliver it. */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body") ? new Notification() : null;
    }

    public class Notification {
        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }
    }
}
