/*
 * Receives a reply with a success flag and a single Product in content; getContent() returns null
 * when that key is missing.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

public class ProductResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private Product content;

    public Product getContent() { return content; }

    public Boolean getSuccess() { return success; }

}
