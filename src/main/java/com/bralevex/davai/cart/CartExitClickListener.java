/*
 * Handles a tap that leaves the cart from a dialog. It closes the dialog, records a cart analytics
 * event, then runs the activity's back navigation.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;

public final class CartExitClickListener implements View.OnClickListener {
    public final CartScreen screen;

    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen screen2 = this.screen;
        Dialog dialog2 = this.dialog;
        // The dialog is closed first, so it is already gone when back navigation runs.
        dialog2.dismiss();
        AnalyticsTracker tracker = screen2.analyticsTracker;
        screen2.getActivity();
        // Event code 5 is sent with the stored "screens" value, which is empty when unset, and
        // with the screen's current quote.
        tracker.trackCartEvent(5, DavaiApplication.preferences.getString("screens", ""), screen2.quote);
        ComponentActivity requireActivity = screen2.requireActivity();
        requireActivity.onBackPressed();
    }

    public CartExitClickListener(CartScreen cartScreen, Dialog dialog2) {
        this.screen = cartScreen;
        this.dialog = dialog2;
    }
}
