/*
 * Maps a wishlist reply: a success flag, a message, and a list of WishlistItem entries. Each entry
 * has an id, a Product and timestamps. getContent returns the list as Gson built it.
 */
package com.bralevex.davai.api.models.wishlist;

import com.google.gson.annotations.SerializedName;
import com.bralevex.davai.api.models.product.Product;
import java.util.List;

public class WishlistResponse {
    public Boolean getSuccess() {
        return success;
    }

    public List<WishlistItem> getContent() {
        return content;
    }

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    /**
     * A missing content key leaves this null; an empty JSON array gives an empty list.
     */
    @SerializedName("content")
    private List<WishlistItem> content = null;

    /**
     * Only id and product have getters; created_at and modified_at are parsed as strings but not
     * exposed.
     */
    public class WishlistItem {

        @SerializedName("id")
        private Integer id;
        @SerializedName("product")
        private Product product;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("modified_at")
        private String modifiedAt;

        public Integer getId() {
            return id;
        }

        public Product getProduct() {
            return product;
        }

    }

}
