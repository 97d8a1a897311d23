/* Stand-in for Firebase Instance ID (a Google cloud service, not to be had here): the members the app calls. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out a device token made here, once per process, through a completed Task. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * A random UUID, new each process, stands in for a token issued by Firebase's servers.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
