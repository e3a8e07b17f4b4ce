/*
 * Retries by calling loadProfile on the screen held by the given
 * EditProfileScreen.ProfileCallback; the screen is read when retry runs, not when the listener is
 * built.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class ProfileReloadListener implements BaseFragment.RetryCallback {
    public final EditProfileScreen.ProfileCallback holder;

    @Override
    public final void retry() {
        EditProfileScreen profile = this.holder.screen;
        profile.loadProfile();
    }

    public ProfileReloadListener(EditProfileScreen.ProfileCallback callback) {
        this.holder = callback;
    }
}
