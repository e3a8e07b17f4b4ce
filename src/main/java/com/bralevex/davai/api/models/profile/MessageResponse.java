/*
 * Reads a success flag and a message from JSON, but exposes only the flag, through getSuccess.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }
}
