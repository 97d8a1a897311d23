/*
 * Request body for IRetrofit.handOverMechanic. Gson writes the fields under order_id, handeed_over
 * and handeed_over_message.
 */
package com.teldevio.bike.model.handovermechanic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HandOverPost {
    @Expose
    @SerializedName("order_id")
    private Integer orderId;
    @Expose
    @SerializedName("handeed_over")
    private String handeedOver;
    @Expose
    @SerializedName("handeed_over_message")
    private String handeedOverMessage;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getHandeedOver() {
        return handeedOver;
    }

    public void setHandeedOver(String handeedOver) {
        this.handeedOver = handeedOver;
    }

    public String getHandeedOverMessage() {
        return handeedOverMessage;
    }

    public void setHandeedOverMessage(String handeedOverMessage) {
        this.handeedOverMessage = handeedOverMessage;
    }
}
