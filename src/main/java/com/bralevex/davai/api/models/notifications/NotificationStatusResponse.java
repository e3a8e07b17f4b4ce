/*
 * Gson target for a reply holding only success and message; just success is readable.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationStatusResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

}
