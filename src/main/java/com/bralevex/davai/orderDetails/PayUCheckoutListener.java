/*
 * Handles callbacks from the PayU checkout SDK for an order screen. It supplies the hashes the SDK
 * asks for and reloads the screen's order details after error, cancellation, failure or success.
 * It also adjusts the payment WebView. Two hash names are answered with precomputed strings from
 * the constructor; every other name gets a SHA-512 digest computed locally. Each outcome callback
 * wraps its work in a try block, so exceptions are printed rather than thrown back into the SDK.
 */
package com.bralevex.davai.orderDetails;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.util.HashMap;

public class PayUCheckoutListener implements PayUCheckoutProListener {

    /**
     * Returned unchanged for payment_related_details_for_mobile_sdk, while vasDetails answers
     * vas_for_mobile_sdk and salt is appended to every other hash string.
     */
    public final String paymentDetails;
    public final String vasDetails;
    public final String salt;
    public final OrderDetailsScreen screen;

    public PayUCheckoutListener(OrderDetailsScreen screen, String paymentDetails, String vasDetails, String salt) {
        this.screen = screen;
        this.paymentDetails = paymentDetails;
        this.vasDetails = vasDetails;
        this.salt = salt;
    }

    @Override
    public void generateHash(HashMap<String, String> hashMap, PayUHashGenerationListener hashGenerationListener) {
        String hashName = hashMap.get("hashName");
        String hashData = hashMap.get("hashString");
        // When either the name or the string is null or empty, onHashGenerated is not called at
        // all.
        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {

            HashMap<String, String> hashMapResponse = new HashMap<>();
            // Names are matched ignoring case, so any capitalisation selects the precomputed
            // value.
            if (hashName.equalsIgnoreCase("payment_related_details_for_mobile_sdk")) {
                hashMapResponse.put(hashName, paymentDetails);
                hashGenerationListener.onHashGenerated(hashMapResponse);
            } else if (hashName.equalsIgnoreCase("vas_for_mobile_sdk")) {
                hashMapResponse.put(hashName, vasDetails);
                hashGenerationListener.onHashGenerated(hashMapResponse);
            } else {
                // SHA-512 of the hash string followed by the salt, as lowercase hex
                String hashSequence = hashData + salt;
                String hashResponse = "";
                try {
                    StringBuilder hexString = new StringBuilder();

                    final MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    algorithm.update(hashSequence.getBytes());

                    byte messageDigest[] = algorithm.digest();

                    for (byte aMessageDigest : messageDigest) {
                        // Masking with 0xFF turns the signed byte into 0 to 255, and single digits
                        // get a leading zero: byte -2 becomes "fe", byte 10 becomes "0a". The 64
                        // digest bytes give 128 hex characters.
                        String hex = Integer.toString(0xFF & aMessageDigest, 16);
                        if (hex.length() == 1) hexString.append("0");
                        hexString.append(hex);
                    }
                    hashResponse = hexString.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Even if hashing threw, the value initialised above is still sent, so the
                // listener gets a reply in this branch.
                hashMapResponse.put(hashName, hashResponse);
                hashGenerationListener.onHashGenerated(hashMapResponse);
            }
        }

    }

    @Override
    public void onError(@NonNull ErrorResponse errorResponse) {

        try {
            String errorMessage = errorResponse.getErrorMessage();
            screen.loadOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
        try {
            screen.loadOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentFailure(@NonNull Object merchantResponse) {
        try {

            // If merchantResponse is not a HashMap, the cast throws before loadOrderDetails runs,
            // so that case ends in the printed stack trace without a reload.
            String payuResponse = (String) ((HashMap) merchantResponse).get("payuResponse");
            screen.loadOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(Object merchantResponse) {
        try {
            String payuResponse = (String) ((HashMap) merchantResponse).get("payuResponse");
            screen.loadOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebViewProperties(@Nullable final WebView web, @Nullable Object webViewClient) {
        Log.d("TAG", "setWebViewProperties: testing");
        web.setPadding(0, 0, 0, 0);
        // The minimal initial scale, together with the wide viewport and overview mode below,
        // opens the page zoomed out to its full width; built-in zoom lets the user pinch in.
        web.setInitialScale(1);
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
    }
}
