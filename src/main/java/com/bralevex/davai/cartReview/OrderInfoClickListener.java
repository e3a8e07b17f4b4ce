/*
 * Shows the cart's shipping delay info in a cancelable alert on the order review screen. The text
 * is read from the cart data on the screen's binding handler at click time, and the OK button uses
 * the shared cancel listener.
 */
package com.bralevex.davai.cartReview;

import android.app.AlertDialog;
import android.view.View;

public final class OrderInfoClickListener implements View.OnClickListener {
    public final ReviewOrderScreen screen;

    public OrderInfoClickListener(ReviewOrderScreen reviewOrderScreen) {
        this.screen = reviewOrderScreen;
    }

    @Override
    public final void onClick(View view) {
        ReviewOrderScreen reviewOrderScreen = this.screen;
        AlertDialog.Builder builder = new AlertDialog.Builder(reviewOrderScreen.getActivity());
        builder.setMessage(reviewOrderScreen.binding.getHandler().cartData.getCart().getShippingDelayInfo()).setCancelable(true).setPositiveButton("OK", CancelDialogClickListener.INSTANCE);
        builder.create().show();
    }
}
