/*
 * Write-only holder for an address change: setters fill it, and Gson turns it into a JSON body
 * under the snake_case names from the annotations.
 */
package com.bralevex.davai.api.models.address;

import com.google.gson.annotations.SerializedName;

/**
 * Address data sent when an existing address is changed, e.g. made the primary one.
 */
public class UpdateAddressRequest {

    /**
     * Both coordinates are boxed Doubles, so an unset one stays null and is left out under Gson's
     * default settings, rather than being sent as 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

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
     * Boxed, unlike the primitive flags in Address2, so an unset value is omitted and a request
     * that changes only other fields does not send is_primary as false.
     */
    @SerializedName("is_primary")
    private Boolean isPrimary;

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Passing null clears a value set earlier, so the field is left out again.
     */
    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
