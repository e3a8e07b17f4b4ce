/*
 * Address body that Gson serializes for the API. It is built only through setters and has no
 * getters, so once filled it is read only by serialization. Phone and pincode are strings, so
 * leading zeros are kept. The responses in this package deserialize into the login package's
 * Address2, not this class.
 */
package com.bralevex.davai.api.models.address;

import com.google.gson.annotations.SerializedName;

/**
 * Address data sent to the API.
 */
public class Address2 {

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address_line1")
    private String addressLine1;

    @SerializedName("address_line2")
    private String addressLine2;

    @SerializedName("landmark")
    private String landmark;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("pincode")
    private String pincode;

    /**
     * The field is named primary while the JSON key is "is_primary"; both booleans here go out as
     * false unless their setters are called.
     */
    @SerializedName("is_primary")
    private boolean primary;

    @SerializedName("is_default_delivery")
    private boolean defaultDelivery;

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefaultDelivery(boolean defaultDelivery) {
        this.defaultDelivery = defaultDelivery;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setState(String state) {
        this.state = state;
    }
}
