/*
 * Retry callback that reloads order details each time retry runs, reaching loadOrderDetails
 * through the this$0 reference of the ReturnsHandler it holds.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class DialogRefreshCallback implements BaseFragment.RetryCallback {

    public final OrderDetailsScreen.ReturnsHandler holder;

    public DialogRefreshCallback(final OrderDetailsScreen.ReturnsHandler holder) {

        this.holder = holder;

    }

    @Override
    public final void retry() {

        holder.this$0.loadOrderDetails();

    }

}
