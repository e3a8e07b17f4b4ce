/*
 * Handles the keyboard action of AddAddressScreen's pincode field. On done or an unspecified
 * action, it hides the keyboard; for a six-character pincode, it also shows the loader and looks
 * the pincode up.
 */
package com.bralevex.davai.address;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final AddAddressScreen screen;

   public SearchEditorActionListener(AddAddressScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      boolean handled;
      // IME action "done" or unspecified
      if (actionId == 6 || actionId == 0) {
         // Hiding the keyboard is best effort: if nothing has focus, the failure is swallowed and
         // the pincode check still runs.
         try {
            Object systemService = this.screen.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            inputMethodManager.hideSoftInputFromWindow(this.screen.getActivity().getCurrentFocus().getWindowToken(), 0);
         } catch (Exception e) {
         }

         Editable pincodeText = this.screen.binding.etPincode.getText();
         String zip = pincodeText.toString();
         // Only exactly six characters start a lookup; "12345" still returns true and consumes the
         // action without a request. Other action ids return false and keep the editor's default
         // handling.
         if (zip.length() == 6) {
            this.screen.showLoader();
            this.screen.lookupPincode(zip);
         }

         handled = true;
      }
       else handled = false;


      return handled;
   }
}
