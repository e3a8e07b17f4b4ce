package com.bralevex.davai.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request model carrying a phone number and a category.
 */
public class ContactRequest {

    @SerializedName("category")
    private String category;

    /**
     * Sent as a JSON number, so a leading zero is not kept, e.g. 0987 goes out as 987; unset sends
     * 0.
     */
    @SerializedName("phone")
    private long phone;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }
}
