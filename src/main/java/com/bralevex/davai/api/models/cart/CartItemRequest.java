/*
 * Cart change body: a product id and a quantity, plus the "calculate_price", "delete" and "update"
 * flags, each false unless its setter is called. Every field is a primitive, so all keys are
 * always serialized, and an unset product id or quantity goes out as 0.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Request to add/update cart items.
 */
public class CartItemRequest {

    @SerializedName("product_id")
    private int productId;

    @SerializedName("qty")
    private int qty;

    @SerializedName("calculate_price")
    private boolean calculatePrice;

    @SerializedName("delete")
    private boolean delete;

    @SerializedName("update")
    private boolean update;

    public void setCalculatePrice(boolean calculatePrice) {
        this.calculatePrice = calculatePrice;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
