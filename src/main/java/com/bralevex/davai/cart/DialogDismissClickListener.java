/*
 * Click listener that cancels the dialog it was built with, which also fires that dialog's cancel
 * listener.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;

final public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissClickListener(Dialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View $view) { dialog.cancel(); }
}
