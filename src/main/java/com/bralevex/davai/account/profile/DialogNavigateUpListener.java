/*
 * Closes a dialog and then leaves the edit profile screen with navigateUp, returning to the
 * previous destination on the back stack.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

public final class DialogNavigateUpListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public DialogNavigateUpListener(EditProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen screen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(screen);
        // The dialog is dismissed first, so it is not left showing over the screen the user
        // returns to.
        dialog.dismiss();
        NavHostFragment.findNavController(screen).navigateUp();
    }
}
