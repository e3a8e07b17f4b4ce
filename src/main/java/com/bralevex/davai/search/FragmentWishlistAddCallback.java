/*
 * Receives wishlist-add results for a ProductBottomSheet. An error re-enables the wishlist button
 * and toasts the message. Success marks the product as wishlisted, refreshes the icon and the
 * in-cart notice, and notifies wishListListener with true.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.api.WishlistApi.WishlistListener;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import static android.view.View.VISIBLE;

public class FragmentWishlistAddCallback implements WishlistListener {
    public final ProductBottomSheet fragment;

    public FragmentWishlistAddCallback(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, String message) {
        fragment.hideLoader(fragment);

        // The button is re-enabled before the attachment check, so it comes back even when the
        // toast is skipped.
        fragment.binding.btnWishlist.setEnabled(true);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showToast(message);
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.currentProduct.setInWishlist(true);
        fragment.updateWishListIcon();
        // The in-cart notice is redrawn from the product's cart state only when the product is
        // already in the cart.
        if (fragment.currentProduct.getInCart().isAdded()) {
            fragment.binding.cartQtyInfo.setText("This item is already in cart (Qty-" + fragment.currentProduct.getInCart().getQty() + ")");
            fragment.binding.cartQtyInfo.setVisibility(VISIBLE);
        }

        fragment.hideLoader(fragment);


        fragment.binding.btnWishlist.setEnabled(true);

        if (fragment.wishListListener != null) {
            fragment.wishListListener.onWishListChanged(fragment.currentProduct, true);
        }
    }
}
