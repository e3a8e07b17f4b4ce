/*
 * Handles the confirm button of a dialog shown over EditProfileScreen. It closes the dialog first
 * and then calls the screen's deactivateAccount2, so that step runs only after the dialog is gone.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DialogConfirmListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public DialogConfirmListener(EditProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen screen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(screen);
        // The dialog is closed before the screen call, so it is not left open while
        // deactivateAccount2 runs.
        dialog.dismiss();
        screen.deactivateAccount2();
    }
}
