/*
 * Gson model of a summary response: "content" maps to DashboardSummary, whose nested "feedback"
 * object maps to FeedbackPrompt. Callers read getSuccess, then getContent, then the counts, flags
 * and feedback prompt from it. getContent and getFeedback return null when the JSON lacks those
 * keys. All three classes implement Serializable, so the parsed tree can also go through Java
 * serialization.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response carrying the user's order counts and app state flags.
 */
public class ApiResponse implements Serializable {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no "content" key, so check it before reading any count.
     */
    @SerializedName("content")
    private DashboardSummary content;

    public Boolean getSuccess() {
        return success;
    }

    public DashboardSummary getContent() {
        return content;
    }

    public class DashboardSummary implements Serializable {

        /**
         * Counts are boxed Integers, so a missing key gives null, and unboxing that into an int
         * throws NullPointerException.
         */
        @SerializedName("total_order_count")
        private Integer totalOrderCount;

        @SerializedName("live_order_count")
        private Integer liveOrderCount;

        @SerializedName("total_savings")
        private Integer totalSavings;

        @SerializedName("wishlist_count")
        private Integer wishlistCount;

        /**
         * Primitive flags read false when their key is absent; appUpdate is parsed but has no
         * getter.
         */
        @SerializedName("app_update")
        private boolean appUpdate;

        @SerializedName("app_review")
        private boolean appReview;

        @SerializedName("covid_tab")
        private boolean covidTab;

        @SerializedName("feedback")
        private FeedbackPrompt feedback;

        public FeedbackPrompt getFeedback() {
            return feedback;
        }

        public Integer getLiveOrderCount() {
            return liveOrderCount;
        }

        public Integer getTotalOrderCount() {
            return totalOrderCount;
        }

        public Integer getTotalSavings() {
            return totalSavings;
        }

        public Integer getWishlistCount() {
            return wishlistCount;
        }

        public boolean isCovidTab() {
            return covidTab;
        }

        public boolean isAppReview() {
            return appReview;
        }
    }

    /**
     * Maps the "show", "message" and "order_number" keys; message is parsed but has no getter, and
     * show reads false when absent.
     */
    public class FeedbackPrompt implements Serializable {
        @SerializedName("show")
        private boolean show;

        @SerializedName("message")
        private String message;

        @SerializedName("order_number")
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public boolean isShow() {
            return show;
        }
    }
}
