/*
 * Gson model wrapping a single address, returned as the login package's Address2 from getContent,
 * which is null when "content" is absent.
 */
package com.bralevex.davai.api.models.address;

import com.google.gson.annotations.SerializedName;

/**
 * Response carrying a single address.
 */
public class AddressResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private com.bralevex.davai.api.models.login.Address2 content;

    public Boolean getSuccess() { return success; }
    public com.bralevex.davai.api.models.login.Address2 getContent() { return content; }
}
