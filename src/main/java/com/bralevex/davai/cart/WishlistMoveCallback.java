/*
 * Handles the reply to moving a cart item to the wishlist. A result report hides loading and shows
 * its message, while a loaded wishlist hands the item to the screen's moveOrRemoveItem with true
 * as the flag.
 */
package com.bralevex.davai.cart;

import android.widget.Toast;

import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class WishlistMoveCallback implements WishlistApi.WishlistListener {
    public final CartResponse2.CartItem cartItem;
    public final CartScreen screen;

    public WishlistMoveCallback(CartScreen fragment, CartResponse2.CartItem cartItem2) {
        this.screen = fragment;
        this.cartItem = cartItem2;
    }

    @Override
    public void onResult(boolean flag, String message) {
        CartScreen.hideLoading(this.screen);
        Toast.makeText(this.screen.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse wishlistMessageResponse) {
        this.screen.moveOrRemoveItem(this.screen.getContext(), this.cartItem, true);
    }
}
