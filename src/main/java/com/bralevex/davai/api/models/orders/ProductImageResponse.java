/*
 * Gson target for a reply whose content holds one product image URL, read through
 * getContent().getImageUrl(). Content is null if the reply has none.
 */
package com.bralevex.davai.api.models.orders;

import com.google.gson.annotations.SerializedName;

public class ProductImageResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ProductImage content;

    public ProductImage getContent() {
        return content;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class ProductImage {

        @SerializedName("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
