/*
 * Maps the business record nested in a profile: identity, kyc and tax fields, tier and point
 * counters, purchase totals, documents and a primary address. Gson fills it from the annotated
 * keys. Callers read it only through getters, and the sole setter replaces createdAt. It nests a
 * CustomerTier, UserDocument entries and an Address2, and each of those types is Serializable.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerDetails implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("email")
    private String email;
    @SerializedName("verified")
    private Boolean verified;
    @SerializedName("verified_by")
    private Integer verifiedBy;
    @SerializedName("kyc_status")
    private String kycStatus;
    @SerializedName("id")
    private Integer id;
    @SerializedName("kyc_process")
    private Integer kycProcess;
    @SerializedName("pancard_number")
    private String pancardNumber;
    /**
     * The tier object also carries the next tier, reached as getTier().getNextTier().
     */
    @SerializedName("tier")
    private CustomerTier tier;

    /**
     * The three tier point counters are kept exactly as reported, and nothing here derives one
     * from the others or adds them up.
     */
    @SerializedName("lifetime_tier_points")
    private Integer lifetimeTierPoints;

    @SerializedName("current_tier_points")
    private Integer currentTierPoints;
    @SerializedName("expired_tier_points")
    private Integer expiredTierPoints;
    @SerializedName("total_purchase")
    private Double totalPurchase;
    @SerializedName("total_savings")
    private Double totalSavings;
    @SerializedName("name")
    private String name;

    @SerializedName("pan_modify")
    private Boolean panModify;
    @SerializedName("gstin")
    private String gstin;
    @SerializedName("drug_license_no")
    private String drugLicenseNo;
    @SerializedName("sez_party")
    private Boolean sezParty;

    @SerializedName("is_registered")
    private Boolean isRegistered;
    /**
     * Left null, not empty, when documents is absent. getDocuments returns this same list.
     */
    @SerializedName("documents")
    private List<UserDocument> documents = null;
    @SerializedName("primary_address")
    private Address2 primaryAddress;

    /**
     * The balance, redeemed and tier point values are boxed Integers and any of them can be null,
     * so callers must check before doing arithmetic.
     */
    @SerializedName("club_point_balance")
    private Integer clubPointBalance;
    /**
     * The JSON key is spelled club_point_reedemed while the field and getter use Redeemed. The
     * annotation must keep the key's spelling, or this field stays null.
     */
    @SerializedName("club_point_reedemed")
    private Integer clubPointRedeemed;
    @SerializedName("tier_point")
    private Integer tierPoint;


    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    @SerializedName("order_count")
    private Integer orderCount;

    /**
     * Taken as a string, so a JSON object under business_info would fail to parse.
     */
    @SerializedName("business_info")
    private String businessInfo;

    public Integer getClubPointBalance() {
        return clubPointBalance;
    }

    public Integer getClubPointRedeemed() {
        return clubPointRedeemed;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCurrentTierPoints() {
        return currentTierPoints;
    }

    public List<UserDocument> getDocuments() {
        return documents;
    }

    public String getEmail() {
        return email;
    }

    public Integer getExpiredTierPoints() {
        return expiredTierPoints;
    }

    public Integer getKycProcess() {
        return kycProcess;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public Integer getLifetimeTierPoints() {
        return lifetimeTierPoints;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    public Boolean getPanModify() {
        return panModify;
    }

    public String getPancardNumber() {
        return pancardNumber;
    }

    public Address2 getPrimaryAddress() {
        return primaryAddress;
    }

    public Boolean getIsRegistered() {
        return isRegistered;
    }

    public Boolean getSezParty() {
        return sezParty;
    }

    public CustomerTier getTier() {
        return tier;
    }

    public Integer getTierPoint() {
        return tierPoint;
    }

    public Double getTotalPurchase() {
        return totalPurchase;
    }

    public Double getTotalSavings() {
        return totalSavings;
    }

    public String getType() {
        return type;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Integer getVerifiedBy() {
        return verifiedBy;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    /**
     * The only setter. It overwrites the parsed creation time in place.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
