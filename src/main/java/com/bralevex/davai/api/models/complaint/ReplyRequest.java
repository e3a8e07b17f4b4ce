/*
 * Builds a reply body. setMessage writes the JSON key body, not a key named message, and setUserId
 * writes user_id.
 */
package com.bralevex.davai.api.models.complaint;

import com.google.gson.annotations.SerializedName;

public class ReplyRequest {

    @SerializedName("user_id")
    private long userId;
    @SerializedName("body")
    private String body;

    public void setMessage(String body) {
        this.body = body;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
