/*
 * Shared contract for cart-update and wishlist callbacks: one success method for each kind, and
 * onResult for failures.
 */
package com.bralevex.davai.api;

import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public interface CartWishlistListener {
    void onCartUpdated(CartResponse cartResponse);
    void onWishlistLoaded(WishlistMessageResponse response);
    void onResult(boolean success, String message);
}
