/*
 * Retry action that resends the empty-cart request for the screen held by the given
 * CartUpdateCallback, with a new CartUpdateCallback handling the reply to the new call.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class EditProfileEmptyCartCallback implements BaseFragment.RetryCallback {
    public final CartUpdateCallback handler;

    public EditProfileEmptyCartCallback(CartUpdateCallback cartUpdateCallback) {
        this.handler = cartUpdateCallback;
    }

    @Override
    public final void retry() {
        EditProfileScreen editProfileScreen = this.handler.screen;
        boolean updated = EditProfileScreen.profilePicUpdated;
        com.bralevex.davai.util.Helpers.api(editProfileScreen.getActivity()).emptyCart().enqueue(new CartUpdateCallback(editProfileScreen));
    }
}
