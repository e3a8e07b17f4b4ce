package com.bralevex.davai.cart;

/**
 * State posted to OutOfStockViewModel.cartState when a product's cart line changes elsewhere.
 */
public class CartFlags {
    public boolean changed;
    public int productId;

    public CartFlags(boolean changed, int productId) {
        this.changed = changed;
        this.productId = productId;
    }
}
