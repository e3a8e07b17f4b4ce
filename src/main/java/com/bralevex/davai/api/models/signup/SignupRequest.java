/*
 * Builds a signup request body: business name, type and email, contact name, pancard number, sez
 * flag, and a nested Address, each set through a setter before Gson serializes it. Fields left
 * unset stay null and are omitted by Gson's default settings. sezParty is the exception: it is a
 * primitive, so it is sent as false when never set. The Address is filled the same way and
 * attached with setPrimaryAddress; without that call, primary_address is left out of the body.
 */
package com.bralevex.davai.api.models.signup;

import com.google.gson.annotations.SerializedName;

public class SignupRequest {
    @SerializedName("business_name")
    private String businessName;
    @SerializedName("business_type")
    private String businessType;

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPancardNumber(String pancardNumber) {
        this.pancardNumber = pancardNumber;
    }

    /**
     * Stores the reference, not a copy, so later changes to the same Address object show up when
     * the request is serialized.
     */
    public void setPrimaryAddress(Address primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    /**
     * Primitive, so Gson writes false rather than omitting the key when this is never called.
     */
    public void setSezParty(boolean sezParty) {
        this.sezParty = sezParty;
    }

    @SerializedName("business_email")
    private String businessEmail;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("pancard_number")
    private String pancardNumber;
    @SerializedName("primary_address")
    private Address primaryAddress;
    @SerializedName("sez_party")
    private boolean sezParty;

    /**
     * A static nested class, so it can be built as new SignupRequest.Address() without an outer
     * request.
     */
    public static class Address {
        /**
         * This name and phone belong to the address and are separate from contactName on the
         * request.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        /**
         * The two address lines map to separate keys; nothing here joins or trims them.
         */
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
         * Kept as a String so leading zeros survive.
         */
        @SerializedName("pincode")
        private String pincode;

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
