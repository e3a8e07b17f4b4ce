/*
 * Maps a JSON reply with success, message and a UserProfile under content, but exposes only
 * getSuccess.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.UserProfile;

public class ProfileLoadResponse {
    /**
     * A boxed Boolean, so it reads null rather than false when the key is missing.
     */
    @SerializedName("success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private UserProfile content;





}
