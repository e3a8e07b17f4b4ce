/*
 * Retry callback that runs retryPayment2, reached through the this$0 reference of its
 * OrderDetailsHandler, each time retry is invoked.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class OrderRefreshCallback implements BaseFragment.RetryCallback {

    public final OrderDetailsScreen.OrderDetailsHandler holder;

    public OrderRefreshCallback(final OrderDetailsScreen.OrderDetailsHandler holder) {

        this.holder = holder;

    }

    @Override
    public final void retry() {

        holder.this$0.retryPayment2();

    }

}
