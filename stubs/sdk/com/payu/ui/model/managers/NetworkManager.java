package com.payu.ui.model.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.payu.ui.model.utils.Utils;

/**
 * Stand-in for the network manager of PayU CheckoutPro's UI library, which payu-checkout-pro-ui
 * 1.8.0 serves only under a shrunk name. It keeps the receiver a screen registers while offline.
 */
public class NetworkManager {

    public static NetworkReceiver networkReceiver;

    /**
     * Once the network is back it unregisters itself and clears the no-internet snackbar.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utils.isNetworkAvailable(context)) {
                context.unregisterReceiver(this);
                if (networkReceiver == this) {
                    networkReceiver = null;
                }
                Utils.prepareForPayment();
            }
        }
    }
}
