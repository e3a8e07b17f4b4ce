/*
 * Maps a profile reply: a success flag, a message, and a ProfileDetails object under content.
 * ProfileDetails carries identity, tax, verification, club point, timestamp and address data. Only
 * getSuccess is exposed outside the class.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.Address2;

public class ProfileResponse {
    public Boolean getSuccess() {
        return success;
    }
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ProfileDetails content;

    public class ProfileDetails {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("email")
        private String email;
        @SerializedName("pancard_number")
        private String pancardNumber;
        /**
         * Typed Object, so Gson fills it with whatever JSON value arrives: a String for a string,
         * a Double for a number such as 5, and null for null.
         */
        @SerializedName("gstin")
        private Object gstin;
        @SerializedName("drug_license_no")
        private Object drugLicenseNo;
        /**
         * The boxed Booleans here are null when the key is missing, so unboxing one into a boolean
         * would throw.
         */
        @SerializedName("verified")
        private Boolean verified;
        @SerializedName("kyc_status")
        private String kycStatus;
        @SerializedName("sez_party")
        private Boolean sezParty;
        @SerializedName("is_registered")
        private Boolean isRegistered;
        /**
         * The point values are Integer, so a fractional JSON number such as 2.5 makes Gson fail to
         * parse the reply.
         */
        @SerializedName("club_point_balance")
        private Integer clubPointBalance;
        @SerializedName("club_point_used")
        private Integer clubPointUsed;
        @SerializedName("tier_point")
        private Integer tierPoint;
        /**
         * Timestamps stay raw strings; no date parsing happens here.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("modified_at")
        private String modifiedAt;
        @SerializedName("verified_by")
        private Object verifiedBy;
        /**
         * Address2 comes from the login models package.
         */
        @SerializedName("primary_address")
        private Address2 primaryAddress;

    }
}
