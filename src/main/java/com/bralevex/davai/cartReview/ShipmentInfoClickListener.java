/*
 * Shows the cart's shipping delay info in a cancelable alert on the shipment review screen. The
 * text is read from the binding's cartReviewModel at click time, and the OK button cancels through
 * DismissDialogClickListener.
 */
package com.bralevex.davai.cartReview;

import android.app.AlertDialog;
import android.view.View;

public final class ShipmentInfoClickListener implements View.OnClickListener {
    public final ReviewShipmentScreen screen;

    public ShipmentInfoClickListener(ReviewShipmentScreen reviewShipmentScreen) {
        this.screen = reviewShipmentScreen;
    }

    @Override
    public final void onClick(View view) {
        ReviewShipmentScreen reviewShipmentScreen = this.screen;
        AlertDialog.Builder builder = new AlertDialog.Builder(reviewShipmentScreen.getActivity());
        builder.setMessage(reviewShipmentScreen.binding.cartReviewModel.cartData.getCart().getShippingDelayInfo()).setCancelable(true).setPositiveButton("OK", DismissDialogClickListener.INSTANCE);
        builder.create().show();
    }
}
