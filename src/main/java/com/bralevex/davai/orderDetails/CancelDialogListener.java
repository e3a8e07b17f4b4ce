/*
 * Stateless shared click handler that cancels whichever dialog it is attached to, whatever button
 * index it receives.
 */
package com.bralevex.davai.orderDetails;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }

}
