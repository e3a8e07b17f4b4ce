/*
 * Runs when the user confirms in the delete dialog opened by DeleteItemListener. It dismisses the
 * dialog, drops the item's stored quantity from the adapter's quantityMap, and asks the
 * WishlistScreen to remove the item on the server with addToCart false, so the removal is reported
 * and toasted as a plain removal.
 */
package com.bralevex.davai.wishlist;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;

import java.util.Objects;

public final class ConfirmDeleteListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final Dialog dialog;
    public final WishlistItem wishlistItem;

    public ConfirmDeleteListener(WishlistAdapter wishlistAdapter, Dialog dialog, WishlistItem wishlistItem) {
        this.adapter = wishlistAdapter;
        this.dialog = dialog;
        this.wishlistItem = wishlistItem;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        Dialog dialog = this.dialog;
        WishlistItem wishlistItem = this.wishlistItem;
        Objects.requireNonNull(wishlistAdapter);
        dialog.dismiss();
        // A failing map removal is only printed, so the server removal below still runs.
        try {
            wishlistAdapter.quantityMap.remove(wishlistItem.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((WishlistScreen) wishlistAdapter.wishlistChangeListener).removeItem(wishlistItem, false);
    }
}
