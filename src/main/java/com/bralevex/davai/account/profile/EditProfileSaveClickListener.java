/*
 * Save button handler that starts at most one update per click. It updates the name first, else
 * the email. If neither changed and only the picture did, it leaves the screen; otherwise it
 * reports that nothing changed.
 */
package com.bralevex.davai.account.profile;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

public final class EditProfileSaveClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditProfileSaveClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        // Inputs are trimmed and compared ignoring case, so the profile name "Asha" and the text "
        // asha " in lastNameInput count as unchanged; a null name becomes "null" through
        // String.valueOf.
        if (!String.valueOf(editProfileScreen.binding.profile.getName()).equalsIgnoreCase(editProfileScreen.binding.lastNameInput.getText().toString().trim())) {
            editProfileScreen.updateProfileName2();
        } else if (editProfileScreen.binding.profile.getEmail() != null && !editProfileScreen.binding.profile.getEmail().equalsIgnoreCase(editProfileScreen.binding.firstNameInput.getText().toString().trim())) {
            editProfileScreen.updateEmail2(false);
        } else if (EditProfileScreen.profilePicUpdated) {
            NavHostFragment.findNavController(editProfileScreen).navigateUp();
        } else {
            Toast.makeText(editProfileScreen.getActivity(), "No changes detected.", Toast.LENGTH_SHORT).show();
        }
    }
}
