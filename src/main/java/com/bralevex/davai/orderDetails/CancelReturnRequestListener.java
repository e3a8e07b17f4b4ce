/*
 * Opens the cancel-return-request screen for the current order, passing orderNumber in a
 * navigation Bundle, or shows a no-connectivity error when offline.
 */
package com.bralevex.davai.orderDetails;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.api.NoConnectivityException;

public final class CancelReturnRequestListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public CancelReturnRequestListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        // When Helpers.isNetworkConnected returns false, an error dialog is shown and a retry callback is stored instead
        // of navigating.
        if (!com.bralevex.davai.util.Helpers.isNetworkConnected(orderDetailsScreen.getActivity())) {
            orderDetailsScreen.showErrorDialog(new NoConnectivityException());
            // On retry, SubmitReplacementAction runs; it logs a replacement event and clicks
            // replacementButton, not the button this listener is attached to.
            orderDetailsScreen.retryCallback = new SubmitReplacementAction(orderDetailsScreen);
            return;
        }
        Bundle bundle = new Bundle();
        // The destination receives the order under the key "orderNumber"; a null orderNumber is
        // stored as null.
        bundle.putString("orderNumber", orderDetailsScreen.orderNumber);
        NavHostFragment.findNavController(orderDetailsScreen).navigate(R.id.action_orderDetailsScreen2_to_cancelReturnRequestScreen, bundle, null);
    }
}
