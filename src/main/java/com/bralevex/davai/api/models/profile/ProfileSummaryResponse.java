/*
 * Maps a reply whose content holds a UserProfile and a brands count. Callers read them through
 * getContent().getProfile() and getContent().getBrandsCount(), with getSuccess giving the flag.
 */
package com.bralevex.davai.api.models.profile;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.login.UserProfile;

public class ProfileSummaryResponse {
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ProfileSummary content;

    public ProfileSummary getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

public class ProfileSummary {

    @SerializedName("profile")
    private UserProfile profile;
    /**
     * A primitive int, so a missing brands_count reads as 0 rather than null.
     */
    @SerializedName("brands_count")
    private int brandsCount;

    public int getBrandsCount() {
        return brandsCount;
    }

    public UserProfile getProfile() {
        return profile;
    }
}




}
