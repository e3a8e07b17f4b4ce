/*
 * Click handler that calls showTrackShipment on the order screen it was given, whatever view was
 * clicked.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public HelpClickListener(OrderDetailsScreen screen) {

        this.screen = screen;

    }

    @Override
    public final void onClick(View it) {

        screen.showTrackShipment();

    }
}
