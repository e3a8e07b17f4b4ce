/*
 * Opens the business PAN change screen from the edit profile screen and passes the PAN held in the
 * bound profile under the key busPAN.
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

import java.util.Objects;

public final class BusinessPanNavListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public BusinessPanNavListener(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen screen = this.screen;
        Objects.requireNonNull(screen);
        Bundle args = new Bundle();
        // This reads through binding.profile.getBusiness(), so a profile with a business must
        // already be bound when the click happens, or this line throws.
        args.putString("busPAN", screen.binding.profile.getBusiness().getPancardNumber());
        NavHostFragment.findNavController(screen).navigate(R.id.action_editProfileScreen_to_businessPanChangeScreen, args, null);
    }
}
