/*
 * Calls loadCart on the shipment review screen on every click of the button it is attached to.
 */
package com.bralevex.davai.cartReview;

import android.view.View;

public final class ShipmentButtonClickListener implements View.OnClickListener {
    public final ReviewShipmentScreen screen;

    public ShipmentButtonClickListener(ReviewShipmentScreen reviewShipmentScreen) {
        this.screen = reviewShipmentScreen;
    }

    @Override
    public final void onClick(View view) {
        this.screen.loadCart();
    }
}
