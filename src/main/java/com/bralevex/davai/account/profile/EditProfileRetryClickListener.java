/*
 * Opens the picture chooser on click, but only when the screen's permission check passes; if it
 * fails, nothing more is done here.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

public final class EditProfileRetryClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditProfileRetryClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        if (editProfileScreen.checkPermissions()) {
            editProfileScreen.showPicChooser();
        }
    }
}
