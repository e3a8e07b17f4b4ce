/*
 * Reads a reply's success flag and message; a missing flag leaves success null.
 */
package com.bralevex.davai.api.models.cart;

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
