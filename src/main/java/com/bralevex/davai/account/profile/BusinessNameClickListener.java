/*
 * Navigates from the edit-profile screen to the business-name change screen, passing the current
 * business name in a bundle under "busName".
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public final class BusinessNameClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public BusinessNameClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Bundle bundle = new Bundle();
        bundle.putString("busName", editProfileScreen.binding.profile.getBusiness().getName());
        // The NavController comes from NavHostFragment and no NavOptions are passed; the action id
        // must exist for the current destination or navigate throws.
        NavHostFragment.findNavController(editProfileScreen).navigate(R.id.action_editProfileScreen_to_businessNameChangeScreen, bundle, null);
    }
}
