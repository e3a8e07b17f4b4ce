/*
 * Sends one product id under product_id; it is a primitive int, so an unset id is sent as 0.
 */
package com.bralevex.davai.api.models.wishlist;

import com.google.gson.annotations.SerializedName;

public class WishlistItemRequest {

    /**
     * Request POJO for WishlistItem
     */
    @SerializedName("product_id")
    public int productId;

}
