/*
 * Maps a sign-in reply: a success flag, a message, and content holding an access token, a refresh
 * token and the user profile. Data runs from LoginContent to UserProfile and on to
 * CustomerDetails. A caller reaches the business record as
 * getContent().getProfile().getBusiness(), and any step along that path may be null.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private LoginContent content;

    public LoginContent getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class LoginContent {

        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("refresh_token")
        private String refreshToken;
        @SerializedName("profile")
        private UserProfile profile;

        public String getAccessToken() {
            return accessToken;
        }

        public UserProfile getProfile() {
            return profile;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
