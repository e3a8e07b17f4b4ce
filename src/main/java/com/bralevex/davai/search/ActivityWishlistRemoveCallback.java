/*
 * Handles the result of removing ProductInfoActivity's product from the wishlist, in the same way
 * as the add callback. A loaded result clears the flag, refreshes the icon, may show a toast, and
 * broadcasts the new status on "wishListChangeListener". The silent flag suppresses only the
 * success toast.
 */
package com.bralevex.davai.search;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.api.WishlistApi.WishlistListener;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import static android.widget.Toast.LENGTH_SHORT;

public class ActivityWishlistRemoveCallback implements WishlistListener {

    public final ProductInfoActivity activity;
    /**
     * When true, the success toast is skipped; the error path in onResult still shows its toast.
     */
    public final boolean silent;

    public ActivityWishlistRemoveCallback(final ProductInfoActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onResult(boolean result, String message) {
        ProductInfoActivity.hideLoader(activity);
        Toast.makeText(activity, message, LENGTH_SHORT).show();
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response) {
        ProductInfoActivity.hideLoader(activity);
        activity.product.setInWishlist(false);
        activity.updateWishListIcon();
        if (!silent) {
            Toast.makeText(activity, "Removed from wishlist.", LENGTH_SHORT).show();
        }

        // The broadcast is sent whether or not silent is set, and it carries false as the status.
        Intent intent = new Intent("wishListChangeListener");
        intent.putExtra("prod", activity.product);
        intent.putExtra("wishListStatus", activity.product.getInWishlist());
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(intent);
    }
}
