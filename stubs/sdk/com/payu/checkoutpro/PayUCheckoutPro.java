package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for PayU CheckoutPro's entry point. payu-checkout-pro 1.8.0 serves it, but its checkout
 * pays through PayU's servers, a payment service that can't be reached here (and its checkout
 * screen does not finish setting up under Robolectric). This one opens no screen: it records the
 * payment asked for, asks the app's listener for the payment hash (PayU's hash string of the
 * params' own values, which the app completes with its salt), records the hash handed back and
 * then answers unpaid through onPaymentFailure. It never answers paid on its own: only a test's
 * own call to {@link #answerNextPaymentPaid()} makes the next payment answer paid.
 */
public final class PayUCheckoutPro {

    /** Payments asked for, oldest first. */
    public static final List<PayUPaymentParams> payments = new ArrayList<>();
    /** Hash asked for and hash handed back by the app, one pair per payment: {hashString, hash}. */
    public static final List<String[]> hashes = new ArrayList<>();

    private static boolean nextPaid;

    public static void answerNextPaymentPaid() {
        nextPaid = true;
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        payments.add(params);
        boolean paid = nextPaid;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            String hashString = hashString(params);
            HashMap<String, String> ask = new HashMap<>();
            ask.put("hashName", "payment");
            ask.put("hashString", hashString);
            listener.generateHash(ask, handed -> {
                hashes.add(new String[]{hashString, handed.get("payment")});
                HashMap<String, Object> response = new HashMap<>();
                response.put("payuResponse", "{\"status\":\"" + (paid ? "success" : "failure") + "\",\"txnid\":\""
                        + params.getTransactionId() + "\",\"amount\":\"" + params.getAmount() + "\"}");
                if (paid) {
                    listener.onPaymentSuccess(response);
                } else {
                    listener.onPaymentFailure(response);
                }
            });
        });
    }

    /** key|txnid|amount|productinfo|firstname|email|udf1|...|udf5|||||| */
    static String hashString(PayUPaymentParams params) {
        StringBuilder s = new StringBuilder().append(params.getKey()).append('|').append(params.getTransactionId())
                .append('|').append(params.getAmount()).append('|').append(params.getProductInfo())
                .append('|').append(params.getFirstName()).append('|').append(params.getEmail());
        for (int i = 1; i <= 5; i++) {
            Object udf = params.getAdditionalParams() == null ? null : params.getAdditionalParams().get("udf" + i);
            s.append('|').append(udf == null ? "" : udf);
        }
        return s.append("||||||").toString();
    }
}
