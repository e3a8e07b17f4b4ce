package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Request to change the quantity of a line already in the cart.
 */
public class CartUpdateRequest {

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("qty")
    private Integer qty;

    @SerializedName("from_wishlist")
    private boolean fromWishlist;

    public void setFromWishlist(boolean fromWishlist) {
        this.fromWishlist = fromWishlist;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
