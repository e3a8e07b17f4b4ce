/*
 * Sends a back press to the hosting activity when clicked; requireActivity throws if the profile
 * screen is no longer attached.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public ProfileBackClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        this.screen.requireActivity().onBackPressed();
    }
}
