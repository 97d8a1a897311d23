/*
 * Parses a list of agencies, each with an id, a name and a position, from the response's "data"
 * array, alongside a boxed "status". A missing or JSON-null coordinate leaves its Double null, so
 * a caller must check it before unboxing it to double, or a NullPointerException follows.
 */
package com.teldevio.bike.model.serviceproviderlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceLatLong {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("data")
    private List<Agency> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Agency> getData() {
        return data;
    }

    public static class Agency {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("latitude")
        private Double latitude;
        @Expose
        @SerializedName("longitude")
        private Double longitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
