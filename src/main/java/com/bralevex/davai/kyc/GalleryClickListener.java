/*
 * Closes the source-choice dialog and opens the system picker over external-storage images.
 * Request code 1111 tells its result apart from the camera's request code 1.
 */
package com.bralevex.davai.kyc;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public class GalleryClickListener implements View.OnClickListener{

    public final UploadDocumentScreen screen;
    public final Dialog dialog;

    public GalleryClickListener(UploadDocumentScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        screen.startActivityForResult(intent, 1111);
    }
}
