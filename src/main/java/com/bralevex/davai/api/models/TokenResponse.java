/*
 * Gson model whose "content" object carries one "token" string; callers can check getSuccess,
 * which is null if the key is absent, read getMessage, then take getContent().getToken().
 */
package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Token response model.
 */
public class TokenResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private TokenData content;

    public Boolean getSuccess() { return success; }
    public String getMessage() { return message; }
    public TokenData getContent() { return content; }

    public class TokenData {
        @SerializedName("token")
        private String token;

        public String getToken() { return token; }
    }
}
