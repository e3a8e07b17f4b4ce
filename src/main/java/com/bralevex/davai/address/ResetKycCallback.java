/*
 * Retry action for a failed address update: it calls updateExistingAddress again on the
 * AddAddressScreen held by the given UpdateAddressResponseHandler.
 */
package com.bralevex.davai.address;

import com.bralevex.davai.BaseFragment;

public final class ResetKycCallback implements BaseFragment.RetryCallback {
    public final AddAddressScreen.UpdateAddressResponseHandler outer;
    public ResetKycCallback(AddAddressScreen.UpdateAddressResponseHandler outer) {
        this.outer = outer;
    }
    @Override
    public final void retry() {
        this.outer.screen.updateExistingAddress();

        return;
    }
}
