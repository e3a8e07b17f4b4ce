/*
 * Opens the cancel-order screen for the shown order after a connectivity check. The order's id and
 * message go through the shared returnsViewModel rather than navigation arguments.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.api.NoConnectivityException;

public final class CancelOrderListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public CancelOrderListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        // When Helpers.isNetworkConnected returns false, an error dialog is shown and a retry callback is stored instead
        // of navigating.
        if (!com.bralevex.davai.util.Helpers.isNetworkConnected(orderDetailsScreen.getActivity())) {
            orderDetailsScreen.showErrorDialog(new NoConnectivityException());
            orderDetailsScreen.retryCallback = new SecondaryButtonClickCallback(orderDetailsScreen);
            return;
        }
        // The button is disabled just before the navigate call and enabled again as soon as it
        // returns, within the same click.
        orderDetailsScreen.binding.cancelOrderButton.setEnabled(false);
        // No Bundle is passed below, so these two view-model fields are all this click hands to
        // the next screen; the order id goes into the field named selectedReason.
        orderDetailsScreen.returnsViewModel.selectedReason = orderDetailsScreen.binding.order.getOrderId();
        orderDetailsScreen.returnsViewModel.orderMessage = orderDetailsScreen.binding.order.getOrderMessage();
        NavHostFragment.findNavController(orderDetailsScreen).navigate(R.id.action_orderDetailsScreen2_to_cancelOrderScreen, null, null);
        orderDetailsScreen.binding.cancelOrderButton.setEnabled(true);
    }
}
