/*
 * Handles the minus button on a wishlist row. It lowers the quantity by the product's quantity
 * increment but never below its minimum order quantity, then saves the new value in both the
 * quantity field and the adapter's quantityMap.
 */
package com.bralevex.davai.wishlist;

import android.view.View;

import java.util.Map;
import java.util.Objects;

public final class QuantityUpdateListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final WishlistAdapter.WishlistViewHolder viewHolder;
    public final int position;

    public QuantityUpdateListener(WishlistAdapter wishlistAdapter, WishlistAdapter.WishlistViewHolder wishlistViewHolder, int i) {
        this.adapter = wishlistAdapter;
        this.viewHolder = wishlistViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter.WishlistViewHolder wishlistViewHolder;
        WishlistAdapter wishlistAdapter = this.adapter;
        WishlistAdapter.WishlistViewHolder wishlistViewHolder2 = this.viewHolder;
        int i = this.position;
        Objects.requireNonNull(wishlistAdapter);
        int parseInt = Integer.parseInt(wishlistViewHolder2.quantityInput.getText().toString());
        // Above the minimum, the step is clamped. With a minimum of 10 and an increment of 4, a
        // field of 12 becomes max(8, 10) = 10, and a field of 18 becomes 14.
        if (parseInt > wishlistAdapter.items.get(i).getProduct().getMoq()) {
            int qtyIncrement = Math.max(parseInt - wishlistAdapter.items.get(i).getProduct().getQtyIncrement(), wishlistAdapter.items.get(i).getProduct().getMoq());
            // The old entry is removed before the new one is put, so each item id keeps a single
            // stored quantity.
            wishlistAdapter.quantityMap.remove(wishlistAdapter.items.get(i).getId());
            Map<Integer, String> map = wishlistAdapter.quantityMap;
            wishlistViewHolder = wishlistViewHolder2;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(qtyIncrement);
            map.put(wishlistAdapter.items.get(i).getId(), sb.toString());
            wishlistViewHolder.quantityInput.setText(qtyIncrement + "");
            return;
        }
        // At or below the minimum, including a field already at it, the quantity is reset to
        // exactly the minimum.
        wishlistViewHolder = wishlistViewHolder2;
        wishlistViewHolder.quantityInput.setText(com.bralevex.davai.util.Snippets.builder("").append(wishlistAdapter.items.get(i).getProduct().getMoq()).toString());
        wishlistAdapter.quantityMap.put(wishlistAdapter.items.get(i).getId(), com.bralevex.davai.util.Snippets.builder("").append(wishlistAdapter.items.get(i).getProduct().getMoq()).toString());
    }
}
