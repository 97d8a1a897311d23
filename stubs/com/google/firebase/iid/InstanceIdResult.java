/* Stand-in for Firebase Instance ID (a Google cloud service, not to be had here): the members the app calls. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
