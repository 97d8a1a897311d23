package com.teldevio.bike.model.singnup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private SignUpResultDat data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SignUpResultDat getData() {
        return data;
    }
}
