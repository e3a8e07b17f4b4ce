/*
 * Closes the source-picker dialog, records "camera" as the pick source on
 * ReplacementProductsScreen, then passes the screen to its static camera opener.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.view.View;

public class CameraClickListener implements View.OnClickListener {

    public final ReplacementProductsScreen screen;
    public final Dialog dialog;

    public CameraClickListener(ReplacementProductsScreen screen,
                               Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The source is set before the camera is opened, so the value is already on the screen
        // when its camera code runs.
        screen.pickSource = "camera";
        ReplacementProductsScreen.openCamera(screen);
    }
}
