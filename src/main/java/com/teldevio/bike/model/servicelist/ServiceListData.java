/*
 * Top of the service-list response: a boxed status that is null when absent, and the parsed Datum
 * list, which is null when "data" is missing and empty when it is [].
 */
package com.teldevio.bike.model.servicelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListData {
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
