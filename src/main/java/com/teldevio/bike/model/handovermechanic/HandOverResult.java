package com.teldevio.bike.model.handovermechanic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HandOverResult {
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
