/*
 * Closes the dialog it was built with when its view is clicked, without submitting anything.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DialogDismissListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;
    public final Dialog dialog;

    public DialogDismissListener(OrderDetailsScreen orderDetailsScreen, Dialog dialog) {
        this.screen = orderDetailsScreen;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(orderDetailsScreen);
        // cancel() also fires any cancel listener set on the dialog, and the screen's rating
        // fields are left as they were.
        dialog.cancel();
    }
}
