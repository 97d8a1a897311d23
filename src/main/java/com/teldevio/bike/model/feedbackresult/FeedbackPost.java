/*
 * Request body for IRetrofit.feedbackdata. Gson writes the three fields as the JSON keys order_id,
 * rating_comment and rating_star.
 */
package com.teldevio.bike.model.feedbackresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackPost {
    @Expose
    @SerializedName("order_id")
    private Integer orderId;
    @Expose
    @SerializedName("rating_comment")
    private String ratingComment;
    /**
     * Held as a String, so the star rating is sent as a JSON string such as "4" rather than the
     * number 4.
     */
    @Expose
    @SerializedName("rating_star")
    private String ratingStar;

    /**
     * With a default Gson, fields left null are omitted from the JSON.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getRatingComment() {
        return ratingComment;
    }

    public void setRatingComment(String ratingComment) {
        this.ratingComment = ratingComment;
    }

    public String getRatingStar() {
        return ratingStar;
    }

    public void setRatingStar(String ratingStar) {
        this.ratingStar = ratingStar;
    }
}
