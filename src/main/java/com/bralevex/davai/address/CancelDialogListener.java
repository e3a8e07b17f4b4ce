/*
 * When tapped, closes the delete-confirmation dialog it was given. The adapter argument is
 * accepted but not stored.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(AddressAdapter addressAdapter, Dialog confirmDeleteDialog){
    this.dialog = confirmDeleteDialog;
}

    @Override
    public void onClick(View v) {
            dialog.dismiss();
    }
}
