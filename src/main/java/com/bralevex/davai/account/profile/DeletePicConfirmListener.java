/*
 * Confirms deleting the profile picture: closes the confirmation dialog and sends the delete
 * request for the edit-profile screen, with ProfilePicDeleteCallback handling the reply.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DeletePicConfirmListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public DeletePicConfirmListener(EditProfileScreen editProfileScreen, Dialog dialog) {
        this.screen = editProfileScreen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Dialog dialog = this.dialog;
        // Throws at once if no screen was supplied, before the dialog is dismissed or any request
        // is sent.
        Objects.requireNonNull(editProfileScreen);
        dialog.dismiss();
        com.bralevex.davai.util.Helpers.api(editProfileScreen.getActivity()).deleteProfilePic().enqueue(new ProfilePicDeleteCallback(editProfileScreen));
    }
}
