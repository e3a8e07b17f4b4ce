/*
 * Checks connectivity through the active network info and keeps one indefinite snackbar in a
 * static field; showing a new one dismisses the old one first. It titles the payment toolbar with
 * the params' amount plus the additional charge, formatted to two decimals.
 */
package com.payu.ui.model.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayuToolbar;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;

/**
 * Stand-in for the helpers of PayU CheckoutPro's UI library, which payu-checkout-pro-ui 1.8.0
 * serves only under shrunk names: the network check, the no-internet snackbar and the toolbar
 * handed to a payment.
 */
public final class Utils {

    private static Snackbar snackbar;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Clears the no-internet snackbar before a payment starts.
     */
    public static void prepareForPayment() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * The toolbar of the payment pages, titled with the amount plus the additional charge.
     */
    public static PayuToolbar buildPaymentExtras(Application application, Double additionalCharge) {
        double amount = additionalCharge != null ? additionalCharge : 0;
        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
        PayUPaymentParams params = apiLayer != null ? apiLayer.getPayUPaymentParams() : null;
        if (params != null && params.getAmount() != null) {
            amount += Double.parseDouble(params.getAmount());
        }
        PayuToolbar toolbar = new PayuToolbar();
        toolbar.setTitle(application.getString(R.string.amount_with_rupee_symbol, String.format(java.util.Locale.US, "%.2f", amount)));
        toolbar.setTextColor(ContextCompat.getColor(application, R.color.one_payu_baseTextColor));
        toolbar.setBgColor(ContextCompat.getColor(application, R.color.one_payu_colorPrimary));
        return toolbar;
    }

    public static void showSnackBar(String message, int iconId, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        prepareForPayment();
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        snackbar.show();
    }
}
