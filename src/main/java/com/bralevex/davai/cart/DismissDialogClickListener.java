/*
 * Closes the given dialog when a view is tapped. It holds no screen reference, so it can close any
 * dialog it is built with.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.spotlight.Spotlight;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Spotlight spotlight = CartScreen.currentSpotlight;
        // Unlike cancel, dismiss does not fire the dialog's cancel listener.
        dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}
