/*
 * Retry callback that calls retryPayment2 through the this$0 reference of the OrderDetailsHandler
 * it holds, every time retry is invoked.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class OrderRefreshCallbackAlt implements BaseFragment.RetryCallback {

    public final OrderDetailsScreen.OrderDetailsHandler holder;

    public OrderRefreshCallbackAlt(final OrderDetailsScreen.OrderDetailsHandler holder) {

        this.holder = holder;

    }

    @Override
    public final void retry() {

        holder.this$0.retryPayment2();

    }

}
