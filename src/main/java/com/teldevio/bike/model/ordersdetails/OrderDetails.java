/*
 * Parses the order-detail response: the top-level "data" object becomes the nested Data, whose
 * getters expose the order, its vehicle, the agency, the amounts and the assigned mechanic. Every
 * field is a String, numbers included, so a caller that compares or adds amounts or the rating
 * must parse them itself and handle a null or non-numeric value. A key absent from the response
 * leaves its field null, and a body with no "data" makes getData() return null.
 */
package com.teldevio.bike.model.ordersdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetails {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an OrderDetails instance.
     */
    public static class Data {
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
        @SerializedName("vehicle_issue")
        private String vehicleIssue;
        @Expose
        @SerializedName("agency_address")
        private String agencyAddress;
        @Expose
        @SerializedName("agency_phone")
        private String agencyPhone;
        /**
         * The amounts arrive as text: Gson reads a JSON number such as 150 into a String field as
         * "150", the same as a quoted "150".
         */
        @Expose
        @SerializedName("amount_created")
        private String amountCreated;
        @Expose
        @SerializedName("amount_paid")
        private String amountPaid;
        @Expose
        @SerializedName("estimate_amount")
        private String estimateAmount;
        @Expose
        @SerializedName("mechanic_id")
        private String mechanicId;
        /**
         * Status is a plain String; nothing in this type limits its values.
         */
        @Expose
        @SerializedName("order_status")
        private String orderStatus;
        @Expose
        @SerializedName("rating_star")
        private String ratingStar;
        /**
         * The keys "handeed_over" and "handeed_over_message" are matched exactly as spelled; any
         * other spelling in the response leaves both getters returning null.
         */
        @Expose
        @SerializedName("handeed_over")
        private String handeedOver;
        @Expose
        @SerializedName("vehicle_reached")
        private String vehicleReached;
        @Expose
        @SerializedName("handeed_over_message")
        private String handeedOverMessage;
        @Expose
        @SerializedName("mechanic_image")
        private String mechanicImage;
        @Expose
        @SerializedName("mechanic_name")
        private String mechanicName;
        /**
         * The mechanic fields stay null in the same way when the response carries none of their
         * keys.
         */
        @Expose
        @SerializedName("mechanic_phone")
        private String mechanicPhone;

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

        public String getVehicleIssue() {
            return vehicleIssue;
        }

        public String getAgencyAddress() {
            return agencyAddress;
        }

        public String getAgencyPhone() {
            return agencyPhone;
        }

        public String getAmountCreated() {
            return amountCreated;
        }

        public String getAmountPaid() {
            return amountPaid;
        }

        public String getEstimateAmount() {
            return estimateAmount;
        }

        public String getMechanicId() {
            return mechanicId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRatingStar() {
            return ratingStar;
        }

        public String getHandeedOver() {
            return handeedOver;
        }

        public String getVehicleReached() {
            return vehicleReached;
        }

        public String getHandeedOverMessage() {
            return handeedOverMessage;
        }

        public String getMechanicImage() {
            return mechanicImage;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public String getMechanicPhone() {
            return mechanicPhone;
        }
    }
}
