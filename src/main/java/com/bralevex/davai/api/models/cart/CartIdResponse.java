/*
 * Reads a cart's numeric id from the cart_id key.
 */
package com.bralevex.davai.api.models.cart;

import com.google.gson.annotations.SerializedName;

public class CartIdResponse {

    @SerializedName("cart_id")
    public int cartId;

}
