/*
 * Gson target for the reply to an order action: a boxed success flag, null if absent, and a
 * message.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

public class OrderActionResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
