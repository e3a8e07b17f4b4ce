/*
 * Retry action that repeats the new-address submission by calling submitNewAddress on the screen
 * held by the given NewAddressResponseHandler.
 */
package com.bralevex.davai.address;

import com.bralevex.davai.BaseFragment;

public final class ExitAddressCallback implements BaseFragment.RetryCallback {

    public final AddAddressScreen.NewAddressResponseHandler outer;

    public ExitAddressCallback(AddAddressScreen.NewAddressResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void retry() {
        this.outer.screen.submitNewAddress();

        return;
    }
}
