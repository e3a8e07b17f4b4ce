/*
 * Click handler that only dismisses the dialog it was given; it serves as the cancel button of the
 * delete dialog.
 */
package com.bralevex.davai.wishlist;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
