/*
 * Opens the product bottom sheet for a tapped wishlist product. The sheet receives the generic
 * name, product id, main image and the caller name WishlistScreen as arguments, and the
 * WishlistScreen is registered as its wishlist, cart and dismiss listener.
 */
package com.bralevex.davai.wishlist;

import android.os.Bundle;
import android.view.View;

import com.bralevex.davai.api.models.product.Product;
import com.bralevex.davai.search.ProductBottomSheet;

public final class ProductSheetListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final Product product;

    public ProductSheetListener(WishlistAdapter wishlistAdapter, Product product) {
        this.adapter = wishlistAdapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        Product product = this.product;
        // The cast requires the adapter's itemActionListener to be the WishlistScreen.
        WishlistScreen wishlistScreen = (WishlistScreen) wishlistAdapter.itemActionListener;
        // sheetOpen stops repeated taps from stacking sheets; it is set true here and reset to
        // false by WishlistScreen.onDismiss when the sheet closes.
        if (!wishlistScreen.sheetOpen) {
            ProductBottomSheet productBottomSheet = new ProductBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("genericProduct", product.getGenericName());
            bundle.putString("callingFrom", "WishlistScreen");
            bundle.putInt("prod_id", product.getId());
            bundle.putString("genericImage", product.getMainImage());
            productBottomSheet.setArguments(bundle);
            productBottomSheet.show(wishlistScreen.getChildFragmentManager(), "ProductBottomSheet");
            productBottomSheet.wishListListener = wishlistScreen;
            productBottomSheet.cartListener = wishlistScreen;
            productBottomSheet.dismissListener = wishlistScreen;
            wishlistScreen.sheetOpen = true;
        }
    }
}
