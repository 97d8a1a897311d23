/*
 * Gson model of the home page reply: a "data" object holding the service list and the slider list.
 */
package com.teldevio.bike.model.HomePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data is static so that Gson can create it without an outer HomeData instance. A key missing
     * from the JSON leaves its list null.
     */
    public static class Data {
        @Expose
        @SerializedName("service_data")
        private List<ServiceDatum> serviceData;
        @Expose
        @SerializedName("slider_data")
        private List<SliderDatum> sliderData;

        public List<ServiceDatum> getServiceData() {
            return serviceData;
        }

        public List<SliderDatum> getSliderData() {
            return sliderData;
        }
    }
}
