/*
 * Handles the add-to-cart button on one wishlist row, which takes two taps. On the first tap the
 * adapter's quantityMap has no quantity for the item, so the code writes the product's minimum
 * order quantity into both the map and the row's quantity field and reveals the quantity panel. On
 * a later tap, with a stored quantity, it clears that entry and sends a cart request through
 * Helpers.updateCart. The callback for that request is bound to the WishlistScreen that the
 * adapter's cartChangeListener is cast to.
 */
package com.bralevex.davai.wishlist;

import android.view.View;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;

import java.util.Map;

public final class AddToCartListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final int position;
    public final WishlistAdapter.WishlistViewHolder viewHolder;

    public AddToCartListener(WishlistAdapter wishlistAdapter, int i, WishlistAdapter.WishlistViewHolder wishlistViewHolder) {
        this.adapter = wishlistAdapter;
        this.position = i;
        this.viewHolder = wishlistViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        int i = this.position;
        WishlistAdapter.WishlistViewHolder wishlistViewHolder = this.viewHolder;
        // The stored quantity is keyed by wishlist item id, not product id; a missing or empty
        // entry means the row has not yet been opened for quantity entry.
        String str = wishlistAdapter.quantityMap.get(wishlistAdapter.items.get(i).getId());
        Map<Integer, String> map = wishlistAdapter.quantityMap;
        // Any of these four conditions sends the tap down the first-tap path, so an empty map or
        // an empty string counts as a missing entry.
        if (map == null || map.size() <= 0 || str == null || str.equalsIgnoreCase("")) {
            Map<Integer, String> map2 = wishlistAdapter.quantityMap;
            if (map2 != null) {
                map2.put(wishlistAdapter.items.get(i).getId(), com.bralevex.davai.util.Snippets.builder("").append(wishlistAdapter.items.get(i).getProduct().getMoq()).toString());
            }
            wishlistViewHolder.quantityInput.setText(com.bralevex.davai.util.Snippets.builder("").append(wishlistAdapter.items.get(i).getProduct().getMoq()).toString());
            wishlistViewHolder.binding.getRoot().findViewById(R.id.tv_add_to_cart).setBackgroundResource(R.drawable.cart_wish_btn_bg);
            wishlistViewHolder.binding.getRoot().findViewById(R.id.main).setVisibility(View.VISIBLE);
            return;
        }
        // Removing the entry means the next tap on this row starts again from the first-tap path
        // and re-seeds the minimum quantity.
        wishlistAdapter.quantityMap.remove(wishlistAdapter.items.get(i).getId());
        String quantity = wishlistViewHolder.quantityInput.getText().toString();
        WishlistItem wishlistItem = wishlistAdapter.items.get(i);
        // The cast requires the adapter's cartChangeListener to be the WishlistScreen; its
        // progress overlay and spinning icon are shown before the network call starts.
        WishlistScreen wishlistScreen = (WishlistScreen) wishlistAdapter.cartChangeListener;
        wishlistScreen.binding.actionLayout.setVisibility(View.VISIBLE);
        wishlistScreen.binding.rightIcon.setAnimation(wishlistScreen.progressAnimation);
        CartItemRequest cartItemRequest = new CartItemRequest();
        cartItemRequest.setProductId(wishlistItem.getProduct().getId());
        cartItemRequest.setUpdate(false);
        // an empty quantity field falls back to the product's quantity step
        if (quantity != null && quantity.equalsIgnoreCase("")) {
            cartItemRequest.setQty(wishlistItem.getProduct().getQtyIncrement());
        } else {
            cartItemRequest.setQty(Integer.parseInt(quantity));
        }
        com.bralevex.davai.util.Helpers.updateCart(cartItemRequest, wishlistScreen.getActivity(), new AddToCartCallback(wishlistScreen, wishlistItem));
    }
}
