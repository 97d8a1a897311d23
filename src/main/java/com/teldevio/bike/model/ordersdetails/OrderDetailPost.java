/*
 * Request body carrying one order id as "order_id"; if it is never set, Gson's default output
 * leaves the key out.
 */
package com.teldevio.bike.model.ordersdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailPost {
    @Expose
    @SerializedName("order_id")
    private Integer orderId;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
