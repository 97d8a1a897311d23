/*
 * One entry of the home page's service_data list: its id, name and thumbnail image, read from
 * snake_case keys.
 */
package com.teldevio.bike.model.HomePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceDatum {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The key thumb_image is mapped onto the camelCase field.
     */
    @Expose
    @SerializedName("thumb_image")
    private String thumbImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbImage() {
        return thumbImage;
    }
}
