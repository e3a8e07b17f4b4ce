package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request model carrying a token.
 */
public class TokenRequest {

    /**
     * Private with no accessor or constructor; only Gson reflection touches it.
     */
    @SerializedName("token")
    private String token;
}
