/*
 * Retry action that, on retry, has the callback's screen set the callback's stored address again,
 * issuing a fresh shipping-address request.
 */
package com.bralevex.davai.cartReview;

import com.bralevex.davai.BaseFragment;

public class RetryShippingAction implements BaseFragment.RetryCallback {

    public final ShipmentCallback callback;

    public RetryShippingAction(ShipmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retry() {
        callback.screen.updateShippingAddress(callback.address);
    }
}
