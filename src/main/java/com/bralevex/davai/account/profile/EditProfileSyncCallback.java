/*
 * Retry action that calls uploadProfilePic again on the outer screen of the given sync handler,
 * repeating the picture upload.
 */
package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

public final class EditProfileSyncCallback implements BaseFragment.RetryCallback {
    public final EditProfileScreen.EditProfileSyncHandler handler;

    public EditProfileSyncCallback(EditProfileScreen.EditProfileSyncHandler editProfileSyncHandler) {
        this.handler = editProfileSyncHandler;
    }

    @Override
    public final void retry() {
        this.handler.outer.uploadProfilePic();
    }
}
