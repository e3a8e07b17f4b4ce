/*
 * Click handler that calls retryPayment2 on the order screen whenever its view is tapped, whatever
 * view fires.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public RetryClickListener(OrderDetailsScreen screen) {

        this.screen = screen;

    }

    @Override
    public final void onClick(View it) {

        screen.retryPayment2();

    }
}
