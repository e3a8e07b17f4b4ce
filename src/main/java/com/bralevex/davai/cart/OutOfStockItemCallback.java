/*
 * Receives the result of one wishlist move started by OutOfStockBottomSheet. Successes are counted
 * on the sheet, and when the count reaches the number of listed items the loader is hidden, the
 * sheet is dismissed and the cart screen reloads.
 */
package com.bralevex.davai.cart;

import android.view.View;
import android.widget.Toast;

import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

public class OutOfStockItemCallback implements CartWishlistListener {
    public final OutOfStockBottomSheet sheet;

    public OutOfStockItemCallback(OutOfStockBottomSheet outOfStockBottomSheet) {
        this.sheet = outOfStockBottomSheet;
    }

    @Override
    public void onCartUpdated(CartResponse cartResponse) {
    }

    @Override
    public void onResult(boolean flag, String message) {
        // Any result report stops the loader, even while other moves in the batch are still
        // running.
        this.sheet.binding.imageView.clearAnimation();
        this.sheet.binding.containerLayout.setVisibility(View.GONE);
        // The toast is skipped once the sheet is no longer attached to an activity.
        if (this.sheet.getActivity() != null) {
            Toast.makeText(this.sheet.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse wishlistMessageResponse) {
        // An unsuccessful response is not counted, so that batch does not reach the reload.
        if (wishlistMessageResponse.getSuccess()) {
            OutOfStockBottomSheet outOfStockBottomSheet = this.sheet;
            int i = outOfStockBottomSheet.completedCount + 1;
            outOfStockBottomSheet.completedCount = i;
            // Example: with 3 listed items, the third success raises the count to 3 and triggers
            // the reload.
            if (i == this.sheet.selectedItems.size()) {
                this.sheet.binding.imageView.clearAnimation();
                this.sheet.binding.containerLayout.setVisibility(View.GONE);
                this.sheet.dismiss();
                ((CartScreen) this.sheet.listener).loadCart();
            }
        }
    }
}
