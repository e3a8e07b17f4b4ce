/*
 * Starts the camera to photograph a document, after closing the source-choice dialog. It creates a
 * target file through AppUtils and turns it into a content URI through FileProvider. That URI is
 * handed to the camera as the output, and both the file and the URI are stored on the screen's
 * fields. Request code 1 tells this result apart from the gallery pick's 1111.
 */
package com.bralevex.davai.kyc;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bralevex.davai.AppUtils;

import java.io.IOException;

public class CameraClickListener implements View.OnClickListener {

    public final UploadDocumentScreen screen;
    public final Dialog dialog;

    public CameraClickListener(UploadDocumentScreen screen, Dialog dialog){
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no installed app handles ACTION_IMAGE_CAPTURE, nothing happens beyond closing the
        // dialog.
        if (intent.resolveActivity(screen.getActivity().getPackageManager()) != null) {
            try {
                // On IOException imageFile is cleared, so the camera does not start.
                screen.imageFile = AppUtils.createImageFile(screen.getActivity());
            } catch (IOException e) {
                e.printStackTrace();
                screen.imageFile = null;
            }
            if (screen.imageFile != null) {
                screen.imageFile.getAbsolutePath();

                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared in the manifest, otherwise getUriForFile throws.
                screen.imageUri = FileProvider.getUriForFile(screen.getActivity(),
                        screen.getActivity().getPackageName() + ".fileprovider",
                        screen.imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, screen.imageUri);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                screen.startActivityForResult(intent, 1);
            }
        }
    }
}
