/*
 * Retry action that resends the profile picture delete request for the screen held by the given
 * ProfilePicDeleteCallback.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class DeleteProfilePicCallback implements BaseFragment.RetryCallback {
    public final ProfilePicDeleteCallback handler;

    public DeleteProfilePicCallback(ProfilePicDeleteCallback profilePicDeleteCallback) {
        this.handler = profilePicDeleteCallback;
    }

    @Override
    public final void retry() {
        EditProfileScreen editProfileScreen = this.handler.screen;
        boolean updated = EditProfileScreen.profilePicUpdated;
        // A retrofit Call runs only once, so each attempt builds a fresh request through
        // Helpers.api and a new ProfilePicDeleteCallback.
        com.bralevex.davai.util.Helpers.api(editProfileScreen.getActivity()).deleteProfilePic().enqueue(new ProfilePicDeleteCallback(editProfileScreen));
    }
}
