/*
 * Handles the plus button on a wishlist row. It adds the product's quantity increment to the
 * number in the quantity field, stores the result as a string in the adapter's quantityMap under
 * the wishlist item id, and shows it in the field.
 */
package com.bralevex.davai.wishlist;

import android.view.View;

import java.util.Map;
import java.util.Objects;

public final class QuantityIncrementListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final WishlistAdapter.WishlistViewHolder viewHolder;
    public final int position;

    public QuantityIncrementListener(WishlistAdapter wishlistAdapter, WishlistAdapter.WishlistViewHolder wishlistViewHolder, int i) {
        this.adapter = wishlistAdapter;
        this.viewHolder = wishlistViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        WishlistAdapter.WishlistViewHolder wishlistViewHolder = this.viewHolder;
        int i = this.position;
        Objects.requireNonNull(wishlistAdapter);
        // For example, a field reading 20 with an increment of 10 becomes 30; no upper limit is
        // applied.
        int parseInt = Integer.parseInt(wishlistViewHolder.quantityInput.getText().toString()) + wishlistAdapter.items.get(i).getProduct().getQtyIncrement();
        wishlistAdapter.quantityMap.remove(wishlistAdapter.items.get(i).getId());
        Map<Integer, String> map = wishlistAdapter.quantityMap;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(parseInt);
        map.put(wishlistAdapter.items.get(i).getId(), sb.toString());
        wishlistViewHolder.quantityInput.setText(parseInt + "");
    }
}
