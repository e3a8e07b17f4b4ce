/*
 * Maps a signup reply: a success flag, a message, and CustomerDetails from the login models under
 * content, with a getter for each.
 */
package com.bralevex.davai.api.models.signup;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.CustomerDetails;

public class SignupResponse {
    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Boxed, so it is null when success is missing; check it before unboxing.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("content")
    private CustomerDetails content;

    public CustomerDetails getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
