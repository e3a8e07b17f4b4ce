/*
 * Handles the reply to removing a recommended product from the wishlist on the cart screen. It
 * follows the same steps as WishlistAddCallback, but clears the flag and shows a removal toast.
 */
package com.bralevex.davai.cart;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class WishlistRemoveCallback implements WishlistApi.WishlistListener {
    public final Product product;
    public final CartScreen screen;

    public WishlistRemoveCallback(CartScreen fragment, Product product2) {
        this.screen = fragment;
        this.product = product2;
    }

    @Override
    public void onResult(boolean flag, String message) {
        // Any result report stops the spinner and shows the message supplied with it.
        this.screen.binding.progressView.clearAnimation();
        this.screen.binding.progressContainer.setVisibility(View.GONE);
        Toast.makeText(this.screen.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse wishlistMessageResponse) {
        this.screen.binding.progressView.clearAnimation();
        this.screen.binding.progressContainer.setVisibility(View.GONE);
        // Cleared in place on the shared product object, so the redrawn row reads the new state
        // through the adapter's list.
        this.product.setInWishlist(Boolean.valueOf(false));
        this.screen.recommendedAdapter.notifyItemChanged(this.screen.recommendedProducts.indexOf(this.product));
        Toast.makeText(this.screen.getActivity(), "Removed from wishlist", Toast.LENGTH_SHORT).show();
    }
}
