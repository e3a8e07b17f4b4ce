/*
 * Starts the camera from the photo source dialog. It closes the dialog, creates a file with
 * AppUtils.createImageFile and exposes it through the app's FileProvider. It then asks the camera
 * app to write the photo to that URI. The file and its URI stay on the screen as cameraFile and
 * cropSourceUri, where the screen reads them when the result comes back.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bralevex.davai.AppUtils;

import java.io.IOException;
import java.util.Objects;

public final class CameraCaptureListener implements View.OnClickListener {
    public final EditProfileScreen screen;
    public final Dialog dialog;

    public CameraCaptureListener(EditProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen screen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(screen);
        // The dialog is closed even when no camera app can handle the intent; in that case nothing
        // else happens.
        dialog.dismiss();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(screen.getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                screen.cameraFile = AppUtils.createImageFile(screen.getActivity());
            } catch (IOException ex) {
                ex.printStackTrace();
                // Setting the file to null makes the check below skip the launch, and leaves no
                // earlier file on the screen.
                screen.cameraFile = null;
            }
            // Continue only if the File was successfully created
            if (screen.cameraFile != null) {
                // The authority is the package name plus .fileprovider. A provider with that
                // authority must be declared, or getUriForFile throws.
                screen.cropSourceUri =
                        FileProvider.getUriForFile(screen.getActivity(),
                                screen.getActivity().getPackageName() + ".fileprovider",
                                screen.cameraFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, screen.cropSourceUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Because the fragment starts the activity, the result arrives in the screen's
                // onActivityResult with request code 1.
                screen.startActivityForResult(takePictureIntent, 1);
            }
        }
    }
}
