/*
 * When tapped, closes the default-change confirmation dialog it was given. The adapter argument is
 * accepted but not stored.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(AddressAdapter addressAdapter, Dialog confirmDefaultChangeDialog){
    this.dialog = confirmDefaultChangeDialog;
}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
