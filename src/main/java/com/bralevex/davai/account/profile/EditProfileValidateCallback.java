/*
 * Retry action tied to a profile refresh handler that repeats the profile name update on the
 * handler's outer screen through updateProfileName2.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class EditProfileValidateCallback implements BaseFragment.RetryCallback {
    public final EditProfileScreen.ProfileRefreshHandler handler;

    public EditProfileValidateCallback(EditProfileScreen.ProfileRefreshHandler profileRefreshHandler) {
        this.handler = profileRefreshHandler;
    }

    @Override
    public final void retry() {
        EditProfileScreen editProfileScreen = this.handler.outer;
        boolean updated = EditProfileScreen.profilePicUpdated;
        editProfileScreen.updateProfileName2();
    }
}
