/*
 * Click handler for the confirm button of the cancel dialog; it closes the dialog first, then
 * starts the cancel request through the screen's submitCancel.
 */
package com.bralevex.davai.myorders.cancelOrder;

import android.app.Dialog;
import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CancelOrderScreen screen = this.screen;
        Dialog dialog = this.dialog;
        dialog.cancel();
        screen.submitCancel();
    }

    public DialogConfirmListener(CancelOrderScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    public final CancelOrderScreen screen;
    public final Dialog dialog;
}
