/*
 * Reloads the order details by calling the screen's loadOrderDetails on each click, with no
 * connectivity check in this listener.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public ReloadClickListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.loadOrderDetails();
    }
}
