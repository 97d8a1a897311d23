/*
 * Reply for a list of orders: a status flag and the order rows, each a Datum.
 */
package com.teldevio.bike.model.bookinglistdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingList {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
