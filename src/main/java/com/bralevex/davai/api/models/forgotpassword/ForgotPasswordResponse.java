/*
 * Maps a reply with a message, a success flag and a content object holding one token string.
 */
package com.bralevex.davai.api.models.forgotpassword;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("content")
    private ForgotPasswordContent content;

    public ForgotPasswordContent getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Non-static inner class holding only the token. getContent returns null if the reply had no
     * content, so check for that before calling getToken.
     */
    public class ForgotPasswordContent {
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
