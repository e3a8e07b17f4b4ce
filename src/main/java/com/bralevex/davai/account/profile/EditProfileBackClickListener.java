/*
 * Sends a back press to the hosting activity when clicked; requireActivity throws if the
 * edit-profile screen is no longer attached.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

public final class EditProfileBackClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditProfileBackClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        this.screen.requireActivity().onBackPressed();
    }
}
