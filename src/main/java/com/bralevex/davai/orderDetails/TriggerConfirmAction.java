/*
 * Retry action that simulates a tap on downloadInvoiceButton, so the button's current click
 * listener runs again with all of its own checks.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class TriggerConfirmAction implements BaseFragment.RetryCallback {
    public final OrderDetailsScreen screen;

    public TriggerConfirmAction(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // com.bralevex.davai.BaseFragment.RetryCallback
    public final void retry() {
        this.screen.binding.downloadInvoiceButton.performClick();
    }
}
