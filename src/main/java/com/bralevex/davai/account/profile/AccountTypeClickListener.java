/*
 * Closes the given dialog and then checks a radio button on the edit-profile screen from the
 * loaded profile's business type: femaleRadio for "stockist" (case ignored), maleRadio for any
 * other type.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

public final class AccountTypeClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public AccountTypeClickListener(EditProfileScreen editProfileScreen, Dialog dialog) {
        this.screen = editProfileScreen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // The profile, its business and its type must be non-null here; otherwise the click throws
        // after the dialog has already closed.
        if (editProfileScreen.binding.profile.getBusiness().getType().equalsIgnoreCase("stockist")) {
            editProfileScreen.binding.femaleRadio.setChecked(true);
        } else {
            editProfileScreen.binding.maleRadio.setChecked(true);
        }
    }
}
