/*
 * One order row of the booking list. Every value is kept as a string, the id and the creation time
 * included, so any parsing or formatting happens where the row is shown.
 */
package com.teldevio.bike.model.bookinglistdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("vehicle_name")
    private String vehicleName;
    @Expose
    @SerializedName("order_created")
    private String orderCreated;
    @Expose
    @SerializedName("vehicle_registration")
    private String vehicleRegistration;
    @Expose
    @SerializedName("order_status")
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
