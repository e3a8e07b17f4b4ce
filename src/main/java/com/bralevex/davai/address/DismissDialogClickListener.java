/*
 * Closes the given dialog and re-enables AddAddressScreen's addAddress button, so the user can
 * submit again once the dialog is gone.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
   public final AddAddressScreen screen;
   public final Dialog dialog;

   public DismissDialogClickListener(AddAddressScreen screen, Dialog dialog) {
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
      this.screen.binding.addAddress.setEnabled(true);
   }
}
