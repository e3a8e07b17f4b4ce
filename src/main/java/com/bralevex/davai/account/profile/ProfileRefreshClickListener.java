/*
 * Reloads the profile screen's data on click by calling its loadProfile method.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

public final class ProfileRefreshClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public ProfileRefreshClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        this.screen.loadProfile();
    }
}
