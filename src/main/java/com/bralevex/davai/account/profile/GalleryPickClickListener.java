/*
 * Closes the picture dialog and opens the system picker for images in external storage. The chosen
 * image returns to the edit-profile screen's onActivityResult under request code 1111.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public GalleryPickClickListener(EditProfileScreen editProfileScreen, Dialog dialog) {
        this.screen = editProfileScreen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.screen;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        fragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1111);
    }
}
