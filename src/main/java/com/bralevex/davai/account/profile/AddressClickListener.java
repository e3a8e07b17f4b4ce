/*
 * Opens the address management screen from the edit-profile screen when clicked, handing over the
 * business's primary address from the bound profile.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.address.ManageAddressActivity;

public final class AddressClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public AddressClickListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Intent intent = new Intent(this.screen.getActivity(), ManageAddressActivity.class);
        // The address travels under the key "addressModel"; the bound profile and its business
        // must be non-null here or the click throws.
        intent.putExtra("addressModel", editProfileScreen.binding.profile.getBusiness().getPrimaryAddress());
        editProfileScreen.startActivity(intent);
    }
}
