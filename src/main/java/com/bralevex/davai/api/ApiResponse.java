/*
 * Gson reads the tour reply into three nested holders: ApiResponse holds the success flag and a
 * TourContent. The TourContent's tour_images list holds one TourImage per slide, and each exposes
 * its fields through getters only.
 */
package com.bralevex.davai.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the app tour: the slides to show, each an image with a title and a text.
 */
public class ApiResponse {

    /**
     * Boolean rather than boolean, so a reply without "success" leaves it null, and unboxing it
     * without a check throws.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("content")
    private TourContent content;

    public Boolean getSuccess() {
        return success;
    }

    public TourContent getContent() {
        return content;
    }

    public static class TourContent {
        @SerializedName("tour_images")
        private List<TourImage> tourImages;

        /**
         * Null when the reply has no tour_images key; an empty array gives an empty list.
         */
        public List<TourImage> getTourImages() {
            return tourImages;
        }
    }

    public static class TourImage {
        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
