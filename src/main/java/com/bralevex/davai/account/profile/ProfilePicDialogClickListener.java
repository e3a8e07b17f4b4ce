/*
 * Replaces one dialog with a picture source chooser on the edit-profile screen. The first dialog
 * is closed, then a new one offers camera capture and gallery pick while its delete option is
 * hidden.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevex.davai.R;

import java.util.Objects;

public final class ProfilePicDialogClickListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public ProfilePicDialogClickListener(EditProfileScreen editProfileScreen, Dialog dialog) {
        this.screen = editProfileScreen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(editProfileScreen);
        dialog.dismiss();
        Dialog dialog2 = new Dialog(editProfileScreen.getActivity());
        LinearLayout linearLayout = (LinearLayout) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog2, 1, true, R.layout.dialog_profile_pic_only), dialog2, R.id.btn_camera);
        LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.btn_gallery);
        LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.iv_delete);
        // The camera row is forced visible and the delete row hidden, whatever the layout
        // declares, so this chooser can only add a picture and not remove one.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout3.setVisibility(View.GONE);
        // Both listeners receive the new dialog; GalleryPickClickListener dismisses it before
        // opening the picker.
        linearLayout.setOnClickListener(new CameraCaptureListener(editProfileScreen, dialog2));
        linearLayout2.setOnClickListener(new GalleryPickClickListener(editProfileScreen, dialog2));
        dialog2.show();
    }
}
