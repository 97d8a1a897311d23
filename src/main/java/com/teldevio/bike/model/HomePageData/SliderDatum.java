/*
 * One entry of slider_data, holding only its thumb_image value.
 */
package com.teldevio.bike.model.HomePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderDatum {
    @Expose
    @SerializedName("thumb_image")
    private String thumbImage;

    public String getThumbImage() {
        return thumbImage;
    }
}
