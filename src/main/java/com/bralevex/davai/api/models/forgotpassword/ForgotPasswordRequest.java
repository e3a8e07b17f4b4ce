/*
 * Request carrying a phone number and a category string.
 */
package com.bralevex.davai.api.models.forgotpassword;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    /**
     * Primitive long, so if setPhone is never called it is sent as 0, and leading zeros cannot be
     * kept.
     */
    @SerializedName("phone")
    private long phone;

    @SerializedName("category")
    private String category;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }
}
