/*
 * Turns a wishlist row's quantity field from a locked display into an editable input when tapped.
 * It makes the field focusable in touch and non-touch modes, requests focus, enables the field,
 * and shows the soft keyboard through the adapter's context, which must be an Activity.
 */
package com.bralevex.davai.wishlist;

import android.app.Activity;
import android.view.View;

import com.bralevex.davai.AppUtils;

import java.util.Objects;

public final class EditFocusListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final WishlistAdapter.WishlistViewHolder viewHolder;

    public EditFocusListener(WishlistAdapter wishlistAdapter, WishlistAdapter.WishlistViewHolder wishlistViewHolder) {
        this.adapter = wishlistAdapter;
        this.viewHolder = wishlistViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        WishlistAdapter.WishlistViewHolder wishlistViewHolder = this.viewHolder;
        Objects.requireNonNull(wishlistAdapter);
        // Only a field that is not yet focusable is unlocked, so further taps on an already
        // editable field do nothing.
        if (!wishlistViewHolder.quantityInput.isFocusable()) {
            wishlistViewHolder.quantityInput.setFocusable(true);
            wishlistViewHolder.quantityInput.setFocusableInTouchMode(true);
            wishlistViewHolder.quantityInput.requestFocus();
            wishlistViewHolder.quantityInput.setEnabled(true);
            AppUtils.showKeyboard((Activity) wishlistAdapter.context);
        }
    }
}
