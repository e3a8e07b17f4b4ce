/*
 * Reads a success flag and message for a wishlist reply, but exposes only getSuccess.
 */
package com.bralevex.davai.api.models.wishlist;

import com.google.gson.annotations.SerializedName;

public class WishlistMessageResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

}
