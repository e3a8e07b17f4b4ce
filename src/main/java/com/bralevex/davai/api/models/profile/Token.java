/*
 * Holds one token string under the JSON key token.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("token")
    public String token;
}
