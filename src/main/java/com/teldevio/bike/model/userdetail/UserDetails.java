/*
 * Parses the user-detail response along the path data, config_data, special_offers; the
 * home-screen test compares the offers text shown on screen with that server value. A missing
 * level leaves its getter null, so callers must check each step of the chain.
 */
package com.teldevio.bike.model.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetails {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("config_data")
        private ConfigData configData;

        public ConfigData getConfigData() {
            return configData;
        }
    }

    public static class ConfigData {
        @Expose
        @SerializedName("special_offers")
        private String specialOffers;

        public String getSpecialOffers() {
            return specialOffers;
        }
    }
}
