/*
 * Shared "OK" button handler for the shipping delay alert on the order review screen; pressing it
 * cancels the dialog.
 */
package com.bralevex.davai.cartReview;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int init = ReviewOrderScreen.CLASS_INIT;
        dialogInterface.cancel();
    }
}
