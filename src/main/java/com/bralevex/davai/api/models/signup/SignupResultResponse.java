/*
 * Maps a reply that carries an AuthSession, made up of an access token, a refresh token and a
 * UserProfile, plus success and message. Callers get the session through getContent, then read the
 * tokens and profile from it.
 */
package com.bralevex.davai.api.models.signup;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.UserProfile;

public class SignupResultResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public AuthSession getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("content")
    private AuthSession content;

    public Boolean getSuccess() {
        return success;
    }

/**
 * An inner class; each getter returns null for a key missing from the JSON.
 */
public class AuthSession {

    /**
     * Both tokens are raw strings; nothing here parses or checks them.
     */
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
