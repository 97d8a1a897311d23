/*
 * The sign-up answer's "data" object; Harness turns its Integer user id into a String for the OTP
 * request.
 */
package com.teldevio.bike.model.singnup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResultDat {
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
