/*
 * Holds one address with contact details, location and two flags, parsed from and written to JSON
 * through Gson-annotated fields. Getters and setters read and write the fields directly with no
 * checks. Setters exist for the text fields and both flags, but not for id, coordinates or
 * timestamps. The primary flag can be reached under two accessor names that share one field, and
 * the public selected field is toggled by callers directly.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address2 implements Serializable {

    @SerializedName("id")
    private Integer id;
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
    /**
     * Kept as a String, so leading zeros in the pincode survive.
     */
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("is_primary")
    private Boolean isPrimary;
    @SerializedName("is_default_delivery")
    private Boolean isDefaultDelivery;
    /**
     * The coordinates are boxed Doubles and are null when absent, so callers must check before
     * unboxing.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("modified_at")
    private String modifiedAt;
    @SerializedName("business")
    private Integer business;

    public boolean selected;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsDefaultDelivery() {
        return isDefaultDelivery;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Reads the same isPrimary field as getIsPrimary, so either name gives the same value.
     */
    public Boolean getPrimaryFlag() {
        return isPrimary;
    }

    public String getState() {
        return state;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsDefaultDelivery(Boolean isDefaultDelivery) {
        this.isDefaultDelivery = isDefaultDelivery;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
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

    /**
     * Writes isPrimary just as setIsPrimary does, so whichever setter is called last wins.
     */
    public void setPrimaryFlag(Boolean primaryFlag) {
        isPrimary = primaryFlag;
    }

    public void setState(String state) {
        this.state = state;
    }
}
