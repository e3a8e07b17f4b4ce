/*
 * Opens CartScreen's product bottom sheet for a recommended product, passing its generic name, id
 * and main image with the "recommendedProducts" source tag.
 */
package com.bralevex.davai.cart;

import android.view.View;

import com.bralevex.davai.api.models.product.Product;

public class RecommendedProductClickListener implements View.OnClickListener {
    public final Product product;
    public final BrandsProductsAdapter adapter;

    public RecommendedProductClickListener(BrandsProductsAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The adapter's wishListener has to be a CartScreen, or this cast throws
        // ClassCastException.
        CartScreen screen = (CartScreen) adapter.wishListener;
        screen.showProductBottomSheet(product.getGenericName(), product.getId(), "recommendedProducts", product.getMainImage());
    }
}
