/*
 * Closes its dialog on click and does nothing else; ReorderCallback attaches it to the cancel
 * button of the clear-cart dialog.
 */
package com.bralevex.davai.myorders;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(OrderTabFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
