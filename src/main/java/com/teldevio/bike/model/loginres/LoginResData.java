/*
 * Holds the logged-in user as Gson parses it from the OTP check's "data" object, each field bound
 * to the key in its @SerializedName. Harness stores the whole object in Preferences under
 * "login_data", and the tests look up getToken in the server's token table to find the user id.
 */
package com.teldevio.bike.model.loginres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResData {
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("email_id")
    private String emailId;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("image_url")
    private String image_url;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Only first name, address and image_url have setters, so a stored profile's editable fields
     * can change while token, id, email and mobile stay as the server sent them.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
