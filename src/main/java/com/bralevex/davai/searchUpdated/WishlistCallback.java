/*
 * Receives wishlist API results for SearchBrandsFragment. Both callbacks hide the fragment's
 * full-screen loader and show a toast while the fragment still has an activity. A loaded response
 * also marks the held product as wishlisted and redraws its row.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class WishlistCallback implements WishlistApi.WishlistListener {
    public final SearchBrandsFragment fragment;
    public final Product product;

    public WishlistCallback(
            SearchBrandsFragment fragment,
            Product updatedProduct
    ) {
        this.fragment = fragment;
        product = updatedProduct;
    }

    @Override
    public void onResult(boolean result, String message) {
        // Here the loader is cleared before the activity check, whereas onWishlistLoaded checks
        // first.
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.rlLoader.setVisibility(View.GONE);
        if (fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse data) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.binding.ivLoader.clearAnimation();
        fragment.binding.rlLoader.setVisibility(View.GONE);
        product.setInWishlist(true);
        // The row is located with indexOf, so the held product must equal an entry in
        // fragment.products.
        fragment.adapter.notifyItemChanged(fragment.products.indexOf(product));
        Toast.makeText(fragment.getActivity(), "Added to wishlist", Toast.LENGTH_SHORT).show();
    }
}
