package com.payu.checkoutpro;

import android.app.Activity;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.layers.UnpaidApiLayer;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

/**
 * Stand-in for PayU CheckoutPro's entry point. payu-checkout-pro 1.8.0 serves it, but it builds
 * PayUbizApiLayer, whose payments go to PayU's servers, which can't be reached here; this one
 * opens the served checkout screen over UnpaidApiLayer, so a payment made there answers unpaid.
 */
public final class PayUCheckoutPro {

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        UnpaidApiLayer layer = new UnpaidApiLayer(params);
        layer.setConfig(config);
        SdkUiInitializer.INSTANCE.startPayment(activity, layer, listener);
    }
}
