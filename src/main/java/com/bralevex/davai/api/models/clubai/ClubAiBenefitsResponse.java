/*
 * Holds a parsed reply whose content array lists tiers, and each tier carries its own list of
 * benefit items. Gson fills the fields from the annotated keys, and callers read them only through
 * getters, since no setters exist. Reading goes from the outer object to the tier list to each
 * tier's benefit list, and any of these may be null if its key was missing. The outer type and
 * both nested types are Serializable, so a parsed reply can be passed on whole.
 */
package com.bralevex.davai.api.models.clubai;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClubAiBenefitsResponse implements Serializable {
    /**
     * Boxed Boolean, so it is null rather than false when the key is absent. Unboxing it in a
     * condition would then throw.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private List<ClubAiTier> content = null;


    /**
     * Returns the parsed list itself, not a copy, so edits made by callers change this response.
     * It is null when the reply had no content key.
     */
    public List<ClubAiTier> getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class ClubAiTier implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("benefits")
        private List<BenefitItem> benefits;
        @SerializedName("point_needed")
        private Integer pointNeeded;
        @SerializedName("can_collect")
        private Boolean canCollect;
        @SerializedName("can_redeem")
        private Boolean canRedeem;
        @SerializedName("member_only_offer")
        private Boolean memberOnlyOffer;
        @SerializedName("free_shipping")
        private Integer freeShipping;
        @SerializedName("priority_shipping")
        private String priorityShipping;
        /**
         * The four rate fields are kept as Double and read separately, and none is derived from
         * another here.
         */
        @SerializedName("ssp_reward_rate")
        private Double sspRewardRate;
        @SerializedName("sp_reward_rate")
        private Double spRewardRate;
        @SerializedName("bp_reward_rate")
        private Double bpRewardRate;
        @SerializedName("eqp_reward_rate")
        private Double eqpRewardRate;
        @SerializedName("is_initial")
        private Boolean isInitial;
        @SerializedName("next_tier")
        private Integer nextTier;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("modified_at")
        private String modifiedAt;
        @SerializedName("created_by")
        private Integer createdBy;

        public List<BenefitItem> getBenefits() {
            return benefits;
        }

        public Double getBpRewardRate() {
            return bpRewardRate;
        }

        public Double getEqpRewardRate() {
            return eqpRewardRate;
        }

        public String getName() {
            return name;
        }

        /**
         * Example: a tier with point_needed 500 gives 500 here, and a missing key gives null,
         * which throws if unboxed.
         */
        public Integer getPointNeeded() {
            return pointNeeded;
        }

        public Double getSpRewardRate() {
            return spRewardRate;
        }

        public Double getSspRewardRate() {
            return sspRewardRate;
        }
    }

    public static class BenefitItem implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("icon_url")
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
