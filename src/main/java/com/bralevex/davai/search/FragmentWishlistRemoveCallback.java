/*
 * Receives wishlist-remove results for a ProductBottomSheet in the same way as the add callback,
 * with false as the new status. The silent flag suppresses only the success toast.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.api.WishlistApi.WishlistListener;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class FragmentWishlistRemoveCallback implements WishlistListener {

    public final ProductBottomSheet fragment;
    public final boolean silent;

    public FragmentWishlistRemoveCallback(ProductBottomSheet fragment, boolean silent) {
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public void onResult(boolean result, String message) {
        fragment.hideLoader(fragment);
        // The button is re-enabled before the attachment check, so it is usable again whether or
        // not a toast follows.
        fragment.binding.btnWishlist.setEnabled(true);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showToast(message);
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
        fragment.hideLoader(fragment);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.binding.btnWishlist.setEnabled(true);

        fragment.currentProduct.setInWishlist(false);
        // The listener is told about the change before the icon is redrawn and before any toast.
        if (fragment.wishListListener != null) {
            fragment.wishListListener.onWishListChanged(fragment.currentProduct, false);
        }
        fragment.updateWishListIcon();
        // Error toasts in onResult are shown regardless of silent.
        if (!silent) {
            fragment.showToast(("Removed from wishlist."));
        }
    }
}
