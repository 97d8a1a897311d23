/*
 * Parses the profile-update response: a "message" string and a "data" object holding the saved
 * "avtar", first name and address, all read-only.
 */
package com.teldevio.bike.model.profileupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUpdate {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson matches the key "avtar" exactly as spelled, so the field is null if the response
         * spells it any other way.
         */
        @Expose
        @SerializedName("avtar")
        private String avtar;
        @Expose
        @SerializedName("first_name")
        private String firstName;
        @Expose
        @SerializedName("address")
        private String address;

        public String getAvtar() {
            return avtar;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getAddress() {
            return address;
        }
    }
}
