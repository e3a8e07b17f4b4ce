/*
 * Retry action that keeps the business type string given at construction and passes it to
 * updateBusinessType2 on the value handler's outer screen, so every retry sends that same value.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class EditProfileValueCallback implements BaseFragment.RetryCallback {
    public final EditProfileScreen.EditProfileValueHandler handler;
    public final String value;

    public EditProfileValueCallback(EditProfileScreen.EditProfileValueHandler editProfileValueHandler, String str) {
        this.handler = editProfileValueHandler;
        this.value = str;
    }

    @Override
    public final void retry() {
        EditProfileScreen.EditProfileValueHandler editProfileValueHandler = this.handler;
        String str = this.value;
        EditProfileScreen editProfileScreen = editProfileValueHandler.outer;
        boolean updated = EditProfileScreen.profilePicUpdated;
        editProfileScreen.updateBusinessType2(str);
    }
}
