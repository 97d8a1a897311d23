/*
 * One vehicle in the service-list response, parsed by Gson from an element of the "data" array and
 * exposed through read-only getters.
 */
package com.teldevio.bike.model.servicelist;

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
    @SerializedName("vehicle_number")
    private String vehicleNumber;
    /**
     * Read separately from "vehicle_number": each key is parsed on its own, so either one can be
     * null while the other is set.
     */
    @Expose
    @SerializedName("registration_number")
    private String registrationNumber;
    @Expose
    @SerializedName("date_added")
    private String dateAdded;

    public String getId() {
        return id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getDateAdded() {
        return dateAdded;
    }
}
