/*
 * A status flag and message reply, the shape the mobile verification call returns.
 */
package com.teldevio.bike.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
