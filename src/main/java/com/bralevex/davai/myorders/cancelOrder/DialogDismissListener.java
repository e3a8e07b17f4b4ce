/*
 * Click handler that only cancels its dialog; it serves the dialog's cancel button, which sends no
 * request.
 */
package com.bralevex.davai.myorders.cancelOrder;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
