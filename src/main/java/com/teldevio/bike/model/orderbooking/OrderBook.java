/*
 * Request body built by the caller through setters and serialized by Gson under the snake_case
 * keys; nothing reads it back, so it has no getters. Latitude and longitude are boxed Doubles: a
 * value never set stays null, and Gson's default output leaves that key out rather than sending 0.
 */
package com.teldevio.bike.model.orderbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderBook {
    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId;
    @Expose
    @SerializedName("agency_id")
    private String agencyId;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("address")
    private String address;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
