/*
 * Handles the keyboard action on a wishlist row's quantity field. Only action id 6,
 * EditorInfo.IME_ACTION_DONE, is consumed; any other action returns false and is left to the
 * system. If the entry is not empty and differs from the product's quantity increment, it is
 * passed to the adapter's updateQuantity, and the keyboard is hidden. An empty entry shows a toast
 * and leaves the keyboard open.
 */
package com.bralevex.davai.wishlist;

import android.view.View;
import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.api.models.product.Product;

import java.util.Objects;

public final class QuantityEditorActionListener implements TextView.OnEditorActionListener {
    public final WishlistAdapter adapter;
    public final Product product;
    public final WishlistAdapter.WishlistViewHolder viewHolder;
    public final int position;

    public QuantityEditorActionListener(WishlistAdapter wishlistAdapter, Product product, WishlistAdapter.WishlistViewHolder wishlistViewHolder, int i) {
        this.adapter = wishlistAdapter;
        this.product = product;
        this.viewHolder = wishlistViewHolder;
        this.position = i;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        WishlistAdapter wishlistAdapter = this.adapter;
        Product product = this.product;
        WishlistAdapter.WishlistViewHolder wishlistViewHolder = this.viewHolder;
        int i2 = this.position;
        Objects.requireNonNull(wishlistAdapter);
        if (i != 6) {
            return false;
        }
        String obj = textView.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // An entry equal to the quantity increment skips the update. For example, with an
            // increment of 10, typing 10 only hides the keyboard, while typing 20 calls
            // updateQuantity first.
            if (Integer.parseInt(obj) != product.getQtyIncrement()) {
                wishlistAdapter.updateQuantity(wishlistViewHolder.quantityInput, wishlistAdapter.items.get(i2));
            }
            AppUtils.hideKeyboard((Activity) wishlistAdapter.context);
        } else if (TextUtils.isEmpty(obj)) {
            Toast.makeText(wishlistAdapter.context, "Please enter quantity", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(wishlistViewHolder.quantityInput.getText().toString()) == 0) {
            wishlistViewHolder.quantityInput.setText(String.valueOf(product.getMoq()));
            wishlistAdapter.updateQuantity(wishlistViewHolder.quantityInput, wishlistAdapter.items.get(i2));
            AppUtils.hideKeyboard((Activity) wishlistAdapter.context);
        }
        // True is returned for every Done action, including the empty case, so the default Done
        // handling never runs for this field.
        return true;
    }
}
