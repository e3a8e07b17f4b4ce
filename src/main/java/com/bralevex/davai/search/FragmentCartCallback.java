/*
 * Receives add-to-cart results for a ProductBottomSheet. An error re-enables the add button and
 * toasts the message. A successful update marks the product as in the cart, records its quantity
 * and cart line id, broadcasts the new line count on "cart_update_receiver", notifies cartListener
 * and shows the in-cart notice.
 */
package com.bralevex.davai.search;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import static android.view.View.VISIBLE;

public class FragmentCartCallback implements CartWishlistListener {

    public final ProductBottomSheet fragment;

    public FragmentCartCallback(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, String message) {
        // Returns before touching any view when the fragment is no longer attached.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoader(fragment);

        fragment.addToCartText.setEnabled(true);

        fragment.showToast(message);
    }

    @Override
    public void onCartUpdated(CartResponse response) {

        // The loader is hidden even if the fragment has detached, and it is hidden again at the
        // end.
        fragment.hideLoader(fragment);
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.addToCartText.setEnabled(true);

        fragment.addToCartText.setText("Add to cart");
        fragment.currentProduct.getInCart().setAdded(true);
        // The stored quantity is taken from currentProduct.lastPosition.
        fragment.currentProduct.getInCart().setQty(fragment.currentProduct.lastPosition);

        // find the cart item that holds the current product
        int itemId = 0;
        // itemId stays 0 when no line item matches the product id.
        for (CartResponse.CartLineItem item : response.getContent().getCart().getLineItems()) {
            if (item.getProduct().getId().intValue() == fragment.currentProduct.getId()) {
                itemId = item.getId();
                break;
            }
        }
        fragment.currentProduct.getInCart().setItemId(itemId);

        fragment.showToast("Added to cart.");

        Intent intent = new Intent("cart_update_receiver");
        intent.putExtra("isCartUpdated", true);
        // This counts line items, not units: three lines with quantities 2, 5 and 1 give a
        // cart_count of 3.
        intent.putExtra("cart_count", response.getContent().getCart().getLineItems().size());
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);

        if (fragment.cartListener != null) {
            fragment.cartListener.onCartChanged(fragment.currentProduct, true);
        }

        fragment.binding.cartQtyInfo.setText("This item is already in cart (Qty-" + fragment.currentProduct.getInCart().getQty() + ")");
        fragment.binding.cartQtyInfo.setVisibility(VISIBLE);

        fragment.hideLoader(fragment);


    }

    /**
     * Only cart results are handled here, so a wishlist load does nothing.
     */
    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {

    }
}
