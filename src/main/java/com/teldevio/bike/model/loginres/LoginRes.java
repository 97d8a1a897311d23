package com.teldevio.bike.model.loginres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRes {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private LoginResData data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginResData getData() {
        return data;
    }
}
