package com.bralevex.davai.cart;

import android.widget.Toast;

import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

/**
 * Result of a quantity change sent from a cart row. On success the row and the item count are
 * redrawn, and a confirmed quote gives way to "Get new quote". On failure the server's message is
 * shown and the cart reloads, so every row shows the quantity the server holds again.
 */
public class CartUpdateCallback implements CartWishlistListener {
    public final CartScreen screen;
    public final CartResponse2.CartItem cartItem;

    public CartUpdateCallback(CartScreen fragment, CartResponse2.CartItem cartItem) {
        this.screen = fragment;
        this.cartItem = cartItem;
    }

    @Override
    public void onCartUpdated(CartResponse cartResponse) {
        CartScreen.hideLoading(this.screen);
        int index = CartScreen.findCartItemIndex(this.screen, this.cartItem.getId());
        if (index != -1) {
            this.screen.adapter.notifyItemChanged(index);
        }
        CartScreen.updateCartViews(this.screen);
        CartScreen.updateFloatingViews(this.screen);
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
    }

    @Override
    public void onResult(boolean success, String message) {
        CartScreen.hideLoading(this.screen);
        Toast.makeText(this.screen.getActivity(), message, Toast.LENGTH_SHORT).show();
        this.screen.loadCart();
    }
}
