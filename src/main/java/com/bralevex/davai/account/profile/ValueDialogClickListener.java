/*
 * Belongs to one option of a dialog and keeps the chosen string from construction. On click it
 * dismisses the dialog and then passes that string to the edit-profile screen's
 * updateBusinessType, so the dialog is already closed even if the update throws.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

public final class ValueDialogClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;
    public final String value;

    public ValueDialogClickListener(EditProfileScreen editProfileScreen, Dialog dialog, String str) {
        this.screen = editProfileScreen;
        this.dialog = dialog;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Dialog dialog = this.dialog;
        String str = this.value;
        dialog.dismiss();
        editProfileScreen.updateBusinessType(str);
    }
}
