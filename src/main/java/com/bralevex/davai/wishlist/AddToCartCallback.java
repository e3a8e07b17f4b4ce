package com.bralevex.davai.wishlist;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;
import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;

/**
 * Result of moving a wishlist row to the cart. Once the cart holds it, the item is taken off the
 * wishlist; a refused add shows the server's message and leaves the row.
 */
public class AddToCartCallback implements CartWishlistListener {
    public final WishlistScreen screen;
    public final WishlistItem wishlistItem;

    public AddToCartCallback(WishlistScreen screen, WishlistItem wishlistItem) {
        this.screen = screen;
        this.wishlistItem = wishlistItem;
    }

    @Override
    public void onCartUpdated(CartResponse cartResponse) {
        screen.removeItem(wishlistItem, true);
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
    }

    @Override
    public void onResult(boolean success, String message) {
        screen.binding.rightIcon.clearAnimation();
        screen.binding.actionLayout.setVisibility(View.GONE);
        Toast.makeText(screen.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
