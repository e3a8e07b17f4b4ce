/*
 * Retry callback that replays a tap on the order screen's secondary button, so that button's own
 * click listener runs again.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class SecondaryButtonClickCallback implements BaseFragment.RetryCallback {

    public final OrderDetailsScreen screen;

    public SecondaryButtonClickCallback(final OrderDetailsScreen screen) {

        this.screen = screen;

    }

    @Override
    public final void retry() {

        screen.binding.secondaryButton.performClick();

    }

}
