/*
 * Request body that sends a user id as "user_id"; Gson leaves the key out when it is never set.
 */
package com.teldevio.bike.model.servicelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceListPost {
    @Expose
    @SerializedName("user_id")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
