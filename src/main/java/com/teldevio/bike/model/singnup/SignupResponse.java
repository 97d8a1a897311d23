/*
 * Sign-up response: Result plus "data" as SignUpResultDat, whose user id goes on to the OTP check.
 */
package com.teldevio.bike.model.singnup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.bike.model.Result;

public class SignupResponse extends Result {
    @Expose
    @SerializedName("data")
    private SignUpResultDat data;

    public SignUpResultDat getData() {
        return data;
    }
}
