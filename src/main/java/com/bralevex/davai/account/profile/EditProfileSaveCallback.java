/*
 * Retry action tied to an edit-profile save handler that repeats the email update on the handler's
 * outer screen, passing false to updateEmail2.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class EditProfileSaveCallback implements BaseFragment.RetryCallback {
    public final EditProfileScreen.EditProfileSaveHandler handler;

    public EditProfileSaveCallback(EditProfileScreen.EditProfileSaveHandler editProfileSaveHandler) {
        this.handler = editProfileSaveHandler;
    }

    @Override
    public final void retry() {
        EditProfileScreen editProfileScreen = this.handler.outer;
        boolean updated = EditProfileScreen.profilePicUpdated;
        editProfileScreen.updateEmail2(false);
    }
}
