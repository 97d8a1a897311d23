/*
 * Request body for the nearby agency search. PickupLocationActivity fills all three fields from
 * the current fix and the vehicle id.
 */
package com.teldevio.bike.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLongPost {
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
