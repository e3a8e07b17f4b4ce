/*
 * Retries by calling deactivateAccount2 on the screen held by the given
 * EditProfileScreen.DeactivateCallback; the screen is read when retry runs.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class ProfileRetryListener implements BaseFragment.RetryCallback {
    public final EditProfileScreen.DeactivateCallback holder;

    @Override
    public final void retry() {
        EditProfileScreen profile = this.holder.screen;
        profile.deactivateAccount2();
    }

    public ProfileRetryListener(EditProfileScreen.DeactivateCallback callback) {
        this.holder = callback;
    }
}
