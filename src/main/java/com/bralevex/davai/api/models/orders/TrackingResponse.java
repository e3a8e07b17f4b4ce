/*
 * Receives a tracking reply: a success flag, a message, and content holding an ordered list of
 * TrackingStep entries. Gson fills the fields by reflection from the @SerializedName keys, and
 * callers read them through the getters.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private TrackingContent content;

    public TrackingContent getContent() { return content; }

    /**
     * Boolean wrappers read null when the key is missing, so using getSuccess() or getDone()
     * straight in a condition throws NullPointerException; compare with Boolean.TRUE instead.
     */
    public Boolean getSuccess() { return success; }

    public class TrackingContent {

        @SerializedName("tracking_details")
        private List<TrackingStep> trackingDetails;

        public List<TrackingStep> getTrackingDetails() { return trackingDetails; }

    }

    public class TrackingStep {

        @SerializedName("label")
        private String label;

        @SerializedName("progress")
        private String progress;

        /**
         * Dates stay as the server's strings; nothing here parses them.
         */
        @SerializedName("completion_date")
        private String completionDate;

        @SerializedName("estimated_date")
        private String estimatedDate;

        @SerializedName("done")
        private Boolean done;

        @SerializedName("is_current")
        private Boolean isCurrent;

        public String getCompletionDate() { return completionDate; }

        public Boolean getDone() { return done; }

        public String getEstimatedDate() { return estimatedDate; }

        public Boolean getIsCurrent() { return isCurrent; }

        public String getLabel() { return label; }

    }

}
