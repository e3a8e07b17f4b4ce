/*
 * Toggles a product's wishlist state from the cart's product list. It shows the screen's progress
 * overlay and then sends a remove or add request for the product id, depending on the product's
 * current wishlist flag. The result goes to a callback that holds both the screen and the product.
 * A product analytics event is logged after either request.
 */
package com.bralevex.davai.cart;

import android.view.View;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.api.WishlistApi;
import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.api.models.wishlist.WishlistItemRequest;

public class WishlistToggleClickListener implements View.OnClickListener {
    public final Product product;
    public final BrandsProductsAdapter adapter;

    public WishlistToggleClickListener(BrandsProductsAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Reads itemCallback, unlike the recommended-product listener, which reads wishListener,
        // and it has to be a CartScreen for the cast.
        CartScreen screen = (CartScreen) adapter.itemCallback;
        if (product.getInWishlist()) {
            // The overlay is started and shown here, and this method never hides it.
            screen.binding.progressIcon.startAnimation(screen.progressAnimation);
            screen.binding.progressLayout.setVisibility(View.VISIBLE);
            WishlistItemRequest request = new WishlistItemRequest();
            request.productId = product.getId();
            WishlistApi.removeFromWishlist2(request, screen.getActivity(), new WishlistRemoveCallback(screen, product));
        } else {
            screen.binding.progressIcon.startAnimation(screen.progressAnimation);
            screen.binding.progressLayout.setVisibility(View.VISIBLE);
            WishlistItemRequest request = new WishlistItemRequest();
            request.productId = product.getId();
            WishlistApi.addToWishlist2(request, screen.getActivity(), new WishlistAddCallback(screen, product));
        }
        // A missing brand, price or stock status, or any other exception, is only printed and
        // never breaks the click, and the wishlist request has already gone out by then.
        try {
            new AnalyticsTracker().trackProductEvent(2, "Cart", product.getGenericName(), product.getFormulation(), product.getStrength(), product.getBrand().getName(), product.getMrp().toString(),
                    "" + product.position, product.getStockStatus().toString(), product, "Cart");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
