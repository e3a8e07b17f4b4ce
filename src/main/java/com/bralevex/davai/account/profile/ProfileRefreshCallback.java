/*
 * Retry action tied to a profile update handler that reloads the profile on the handler's outer
 * profile screen through loadProfile.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class ProfileRefreshCallback implements BaseFragment.RetryCallback {
    public final ProfileScreenUpdated.ProfileUpdateHandler holder;

    public ProfileRefreshCallback(ProfileScreenUpdated.ProfileUpdateHandler profileUpdateHandler) {
        this.holder = profileUpdateHandler;
    }

    @Override
    public final void retry() {
        ProfileScreenUpdated profileScreenUpdated = this.holder.outer;
        int value = ProfileScreenUpdated.defaultValue;
        profileScreenUpdated.loadProfile();
    }
}
