/*
 * Handles the result of adding the product shown in ProductInfoActivity to the wishlist. A failure
 * or message-only result hides the loader and toasts the message. A loaded result marks the
 * product as wishlisted, refreshes the icon, logs an analytics event and broadcasts the new status
 * on the local "wishListChangeListener" action.
 */
package com.bralevex.davai.search;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.api.WishlistApi.WishlistListener;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import static android.widget.Toast.LENGTH_SHORT;

public class ActivityWishlistAddCallback implements WishlistListener {

    public final ProductInfoActivity activity;

    public ActivityWishlistAddCallback(final ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String message) {
        // This path covers failures and message-only results, so the loader must be hidden here as
        // well or it stays on screen.
        ProductInfoActivity.hideLoader(activity);
        Toast.makeText(activity, message, LENGTH_SHORT).show();
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
        activity.product.setInWishlist(true);
        activity.updateWishListIcon();

        // Reads the quantityInput and addToCartButton text as they are at this moment, along with
        // the product fields; getBrand() and getMrp() must be non-null here.
        activity.analytics.logWishlistEvent(2, "Product Detail", activity.product.getGenericName(),
                activity.product.getFormulation(), activity.product.getStrength(),
                activity.product.getBrand().getName(), activity.product.getMrp().toString(),
                activity.quantityInput.getText().toString(), activity.addToCartButton.getText().toString(),
                activity.product, "productdetail");

        // The status is read back from the product, so the broadcast carries true after the update
        // above.
        Intent intent = new Intent("wishListChangeListener");
        intent.putExtra("prod", activity.product);
        intent.putExtra("wishListStatus", activity.product.getInWishlist());
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(intent);
        ProductInfoActivity.hideLoader(activity);
    }
}
