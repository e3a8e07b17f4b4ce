/*
 * Navigates from the profile screen to the edit-profile screen.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public final class ProfileEditNavClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public ProfileEditNavClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreenUpdated profileScreenUpdated = this.screen;
        // The button is disabled before the navigate call and re-enabled as soon as it returns,
        // all within this one click.
        profileScreenUpdated.binding.btnEditProfile.setEnabled(false);
        NavHostFragment.findNavController(profileScreenUpdated).navigate(R.id.action_profileScreenUpdated_to_editProfileScreen, null, null);
        profileScreenUpdated.binding.btnEditProfile.setEnabled(true);
    }
}
