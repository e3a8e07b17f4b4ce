/*
 * Gson model for a bare success and message reply; only the message has a getter, and success
 * reads false when absent.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Generic success/error response model.
 */
public class SimpleResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
