/*
 * Response of the OTP check: Result plus the JSON "data" object, parsed into LoginResData and read
 * through getData.
 */
package com.teldevio.bike.model.loginres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.bike.model.Result;

public class LoginRes extends Result {
    @Expose
    @SerializedName("data")
    private LoginResData data;

    public LoginResData getData() {
        return data;
    }
}
