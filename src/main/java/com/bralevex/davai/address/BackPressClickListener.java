/*
 * Makes a tap act like the system back button for AddAddressScreen's host activity;
 * requireActivity throws IllegalStateException if the screen is no longer attached.
 */
package com.bralevex.davai.address;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackPressClickListener implements View.OnClickListener {
   public final AddAddressScreen screen;

   public BackPressClickListener(AddAddressScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(View it) {
      ComponentActivity activity = this.screen.requireActivity();
      activity.onBackPressed();
   }
}
