/*
 * Parses only success and message; success is null, not false, when the reply omits it.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Generic success/message response.
 */
public class StatusResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

}
