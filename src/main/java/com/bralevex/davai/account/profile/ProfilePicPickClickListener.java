/*
 * Shows the profile image in an ImagePreviewDialog from the profile screen, passing a one-item
 * list holding the profile's image URL.
 */
package com.bralevex.davai.account.profile;

import android.os.Bundle;
import android.view.View;

import com.bralevex.davai.searchUpdated.ImagePreviewDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfilePicPickClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public ProfilePicPickClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreenUpdated profileScreenUpdated = this.screen;
        Objects.requireNonNull(profileScreenUpdated);
        // The list has one entry, so position 0 is its only valid index; it is passed as a
        // Serializable under "list", with "Profile Image" as the title under "proName".
        ArrayList arrayList = new ArrayList();
        arrayList.add(profileScreenUpdated.binding.profile.getImageUrl());
        ImagePreviewDialog previewDialog = new ImagePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("proName", "Profile Image");
        bundle.putSerializable("list", arrayList);
        previewDialog.setArguments(bundle);
        previewDialog.show(profileScreenUpdated.getActivity().getSupportFragmentManager(), "dialog");
    }
}
