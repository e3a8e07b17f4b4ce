/*
 * Maps a reply carrying a success flag and a content object that holds one restore id string, read
 * through getters.
 */
package com.bralevex.davai.api.models.complaint;

import com.google.gson.annotations.SerializedName;

public class ComplaintResponse {
    /**
     * Primitive boolean, so a missing success key leaves it false, unlike the boxed flags in the
     * other replies.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ComplaintResponseContent content;

    public ComplaintResponseContent getContent() {
        return content;
    }

    public boolean getSuccess() {
        return success;
    }

    public static class ComplaintResponseContent {
        @SerializedName("freshdesk_restoreid")
        private String freshdeskRestoreid;

        public String getFreshdeskRestoreid() {
            return freshdeskRestoreid;
        }
    }

}
