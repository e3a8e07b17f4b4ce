/*
 * Closes the source-picker dialog, marks "gallery" as the pick source on
 * ReplacementProductsScreen, and starts the system image picker over external media for a result.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public class GalleryClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ReplacementProductsScreen screen;

    public GalleryClickListener(ReplacementProductsScreen replacementProductsScreen,
                                Dialog dialog) {
        screen = replacementProductsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        screen.pickSource = "gallery";
        // The picked image comes back to the screen's onActivityResult with request code 1111 and
        // the chosen content URI as the result data.
        screen.startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                1111);
    }
}
