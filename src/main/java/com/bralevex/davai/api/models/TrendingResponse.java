/*
 * Gson model for the trending list: "content" holds a title without a getter, TrendingItem objects
 * under "items", and plain strings under "treding_items".
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trending items response model.
 */
public class TrendingResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private TrendingData content;

    public Boolean getSuccess() { return success; }
    public TrendingData getContent() { return content; }

    public class TrendingData {
        @SerializedName("title")
        private String title;

        @SerializedName("items")
        private List<TrendingItem> items;

        /**
         * Gson matches this key exactly as written, so changing the annotation's spelling would
         * leave the list null.
         */
        @SerializedName("treding_items")
        private List<String> trendingItems;

        public List<TrendingItem> getItems() { return items; }
        public List<String> getTrendingItems() { return trendingItems; }
    }
}
