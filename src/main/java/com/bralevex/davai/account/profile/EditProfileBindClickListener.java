/*
 * Reloads the edit-profile screen's profile on click by calling its loadProfile method again.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

public final class EditProfileBindClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditProfileBindClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        this.screen.loadProfile();
    }
}
