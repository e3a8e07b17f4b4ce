/*
 * Retry action that asks the shipment callback's screen to send the callback's stored address
 * again, starting a new request.
 */
package com.bralevex.davai.cartReview;

import com.bralevex.davai.BaseFragment;

public class RetryAddressAction implements BaseFragment.RetryCallback {

    public final ShipmentCallback callback;

    public RetryAddressAction(ShipmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retry() {
        callback.screen.updateShippingAddress(callback.address);
    }
}
