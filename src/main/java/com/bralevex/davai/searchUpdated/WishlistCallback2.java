/*
 * Handles the result of a wishlist call on the brand search screen. On success it stops the
 * loader, marks the product as not in the wishlist, refreshes its row and shows a "Removed from
 * wishlist" toast. On any other result it shows the error message in a toast.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class WishlistCallback2 implements WishlistApi.WishlistListener {
    public final SearchBrandsFragment screen;
    public final Product product;

    public WishlistCallback2(
            SearchBrandsFragment searchScreen,
            Product product) {
        screen = searchScreen;
        this.product = product;
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
        // Here the attached check comes first, so a detached screen keeps its loader; onResult
        // hides the loader before it checks.
        if (screen.getActivity() == null) return;
        screen.binding.ivLoader.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);
        product.setInWishlist(false);
        screen.adapter.notifyItemChanged(screen.products.indexOf(product));
        Toast.makeText(screen.getActivity(), "Removed from wishlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(boolean success, String errorMessage) {
        screen.binding.ivLoader.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);
        if (screen.getActivity() == null) return;
        Toast.makeText(screen.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
