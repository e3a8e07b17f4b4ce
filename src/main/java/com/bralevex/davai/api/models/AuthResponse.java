/*
 * Gson model of a login reply whose "content" object holds the access token, reached through
 * getContent().getAccessToken(); getContent is null when "content" is absent, and message and
 * success have no getters.
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Authentication response model.
 */
public class AuthResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("content")
    private AuthData content;

    public AuthData getContent() {
        return content;
    }

    public class AuthData {
        @SerializedName("access_token")
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
