/*
 * Maps a reply whose content array holds point transactions. Gson sets the fields by key, and
 * callers read each entry through its getters. Unlike the benefits reply, it exposes no success
 * getter, and none of the types here are Serializable.
 */
package com.bralevex.davai.api.models.clubai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubAiTransactionsResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private List<ClubAiTransaction> content = null;

    public List<ClubAiTransaction> getContent() {
        return content;
    }

    public class ClubAiTransaction {

        @SerializedName("id")
        private Integer id;
        @SerializedName("transaction_mode")
        private String transactionMode;
        @SerializedName("title")
        private String title;
        @SerializedName("order")
        private String order;
        /**
         * Integer, so a missing clubai_point reads back as null and must be checked before
         * arithmetic unboxes it.
         */
        @SerializedName("clubai_point")
        private Integer clubaiPoint;
        /**
         * Dates stay as the raw strings from the reply, and nothing here parses them.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("modified_at")
        private String modifiedAt;
        @SerializedName("business_user")
        private Integer businessUser;
        @SerializedName("business")
        private Integer business;

        public Integer getClubaiPoint() {
            return clubaiPoint;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getTransactionMode() {
            return transactionMode;
        }
    }
}
