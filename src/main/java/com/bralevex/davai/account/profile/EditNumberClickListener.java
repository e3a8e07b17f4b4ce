/*
 * Moves from the edit-profile screen to the number-change screen through the fragment's
 * NavController, with no arguments or navigation options, so the fragment must be hosted by a
 * navigation host.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public final class EditNumberClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditNumberClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        NavHostFragment.findNavController(editProfileScreen).navigate(R.id.action_editProfileScreen_to_numberChangeScreen, null, null);
    }
}
