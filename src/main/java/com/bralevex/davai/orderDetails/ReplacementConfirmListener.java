/*
 * Confirms a replacement request from its dialog: dismisses it, logs a "Replacement" return
 * request with the order id, then navigates to the replacement-order screen.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

import java.util.Objects;

public final class ReplacementConfirmListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;
    public final Dialog dialog;

    public ReplacementConfirmListener(OrderDetailsScreen orderDetailsScreen, Dialog dialog) {
        this.screen = orderDetailsScreen;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(orderDetailsScreen);
        // dismiss() closes the dialog without firing a cancel listener, unlike the cancel() in
        // DialogDismissListener.
        dialog.dismiss();
        AnalyticsTracker analyticsTracker = orderDetailsScreen.analytics;
        orderDetailsScreen.getActivity();
        analyticsTracker.trackReturnRequest(DavaiApplication.preferences.getString("screens", ""), "Replacement", orderDetailsScreen.binding.order.getOrderId());
        // Both fields are set before navigate because no Bundle is passed; the shared
        // returnsViewModel carries the mode and the order id (held in selectedReason).
        orderDetailsScreen.returnsViewModel.orderNumber = "replacement";
        orderDetailsScreen.returnsViewModel.selectedReason = orderDetailsScreen.binding.order.getOrderId();
        NavHostFragment.findNavController(orderDetailsScreen).navigate(R.id.action_orderDetailsScreen2_to_replacementOrderScreen, null, null);
    }
}
