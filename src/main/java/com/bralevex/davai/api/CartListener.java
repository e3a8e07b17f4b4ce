/*
 * Contract for cart-details loads: the parsed cart on success, a message otherwise.
 */
package com.bralevex.davai.api;

import com.bralevex.davai.api.models.cart.CartResponse2;

public interface CartListener {
    void onCartLoaded(CartResponse2 cartResponse);
    void onResult(boolean success, String message);
}
