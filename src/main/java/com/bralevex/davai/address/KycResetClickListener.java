/*
 * Handles a tap in a dialog shown by AddAddressScreen. It marks the screen's kycUpdated and closes
 * the dialog, then saves the address. When savedAddress is set, it updates the existing address;
 * otherwise it submits a new one.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.account.profile.EditProfileScreen;

public final class KycResetClickListener implements View.OnClickListener {
   public final AddAddressScreen screen;
   public final Dialog dialog;


   public KycResetClickListener(AddAddressScreen screen, Dialog dialog) {
      this.screen = screen;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.screen.kycUpdated = true;
      this.dialog.dismiss();
      // Only the update path flags EditProfileScreen.profilePicUpdated and sends a "KYC Reset"
      // analytics event with Firebase enabled, passing the flow string stored under "screens" as
      // last_screen. A tracking failure is swallowed, so the update still runs.
      if (this.screen.savedAddress != null) {
         EditProfileScreen.profilePicUpdated = true;
         Options options = new Options();
         options.setIntegration("Firebase", Boolean.TRUE);
         this.screen.getActivity();
         String flow = DavaiApplication.preferences.getString("screens", "");
         String screen = "KYC Reset";
         try {
            Properties props = new Properties();
            props.put("last_screen", flow);
            DavaiApplication.analyticsClient.track(screen, props, options);
         } catch (Exception e) {
         }

         this.screen.updateExistingAddress();
      } else {
         this.screen.submitNewAddress();
      }

   }
}
