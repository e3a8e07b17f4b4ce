/*
 * Confirm button of the out-of-stock dialog. It dismisses the dialog, broadcasts a local
 * "StockErrorReceiver" intent with isStockChanged set, and finishes the hosting activity, the same
 * steps the invalid-quote button takes.
 */
package com.bralevex.davai.cartReview;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class StockErrorClickListener
implements View.OnClickListener {
    public final ReviewShipmentScreen screen;
    public final Dialog dialog;

    public StockErrorClickListener(ReviewShipmentScreen reviewShipmentScreen, Dialog dialog) {
        this.screen = reviewShipmentScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("StockErrorReceiver");
        intent.putExtra("isStockChanged", true);
        // The screen's activity is used as the context, so the screen must still be attached when
        // the button is clicked.
        LocalBroadcastManager.getInstance(this.screen.getActivity()).sendBroadcast(intent);
        this.screen.getActivity().finish();
    }
}
