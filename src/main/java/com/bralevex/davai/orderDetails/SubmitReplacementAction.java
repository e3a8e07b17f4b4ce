/*
 * Retry action stored when a click fails the connectivity check. It logs a replacement event
 * through the Segment analytics client, then clicks replacementButton so that button's click
 * handler runs again.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;

import java.util.Objects;

public final class SubmitReplacementAction implements BaseFragment.RetryCallback {
    public final OrderDetailsScreen screen;

    public SubmitReplacementAction(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // com.bralevex.davai.BaseFragment.RetryCallback
    public final void retry() {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        AnalyticsTracker analyticsTracker = orderDetailsScreen.analytics;
        orderDetailsScreen.getActivity();
        String screens = DavaiApplication.preferences.getString("screens", "");
        String orderId = orderDetailsScreen.binding.order.getOrderId();
        Objects.requireNonNull(analyticsTracker);
        // The properties carry the screen name from the "screens" preference and the order id,
        // under key names held by the tracker.
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        properties.put(analyticsTracker.screenNameKey, screens);
        properties.put(analyticsTracker.orderIdKey, orderId);
        DavaiApplication.analytics.track(analyticsTracker.replacementEvent, properties, analyticsTracker.trackingOptions);
        // orderNumber is set to "replacement" before the click, so the view model holds that mode
        // by the time the button's handler runs.
        orderDetailsScreen.returnsViewModel.orderNumber = "replacement";
        orderDetailsScreen.binding.replacementButton.performClick();
    }
}
