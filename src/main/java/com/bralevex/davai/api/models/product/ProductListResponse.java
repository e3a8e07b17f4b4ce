/*
 * Receives a reply whose content is a list of Product. The list stays null when the key is missing
 * or null, so check it before iterating.
 */
package com.bralevex.davai.api.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<Product> content = null;

    public List<Product> getContent() { return content; }

    public Boolean getSuccess() { return success; }

}
