/*
 * Acts as the PayU checkout listener for one payment: it supplies hashes the SDK asks for and,
 * once a payment ends, returns the user to order details. It is built with three values from the
 * payment reply: two precomputed hashes and the salt used to compute every other hash. When the
 * SDK asks for a hash by name, generateHash answers through the given listener. Success, failure,
 * cancel and error all call screen.openOrderDetails, and any exception from doing so is printed,
 * not propagated. It also adjusts the SDK's WebView so pages fit the screen width.
 */
package com.bralevex.davai.cartReview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.util.HashMap;

public class PaymentCheckoutHandler implements PayUCheckoutProListener {

    public final TransactionProgressScreen screen;
    public final String paymentDetailsValue;
    public final String vasValue;
    /**
     * Salt appended to each requested hash string before hashing. It arrives from PaymentCallback
     * as the posted salt.
     */
    public final String hashSalt;

    public PaymentCheckoutHandler(TransactionProgressScreen screen, String paymentRelatedDetailsForMobileSdk1, String vasForMobileSdk, String merchantAccessKey) {
        this.screen = screen;
        paymentDetailsValue = paymentRelatedDetailsForMobileSdk1;
        vasValue = vasForMobileSdk;
        hashSalt = merchantAccessKey;
    }

    @Override
    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
        String hashName = valueMap.get("hashName");
        String hashData = valueMap.get("hashString");
        // If either the name or the data is empty, the listener is never called back for that
        // request.
        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
            HashMap<String, String> hashMap = new HashMap<>();
            // two hashes come precomputed; any other is SHA-512 of the hash string plus the salt
            if (hashName.equalsIgnoreCase("payment_related_details_for_mobile_sdk")) {
                hashMap.put(hashName, paymentDetailsValue);
                hashGenerationListener.onHashGenerated(hashMap);
            } else if (hashName.equalsIgnoreCase("vas_for_mobile_sdk")) {
                hashMap.put(hashName, vasValue);
                hashGenerationListener.onHashGenerated(hashMap);
            } else {
                String hash = sha512(hashData + hashSalt);
                hashMap.put(hashName, hash);
                hashGenerationListener.onHashGenerated(hashMap);
            }
        }
    }

    /**
     * Returns the lowercase hex SHA-512 of the input's bytes in the platform default charset: 64
     * bytes become 128 characters. It returns "" if any exception occurs.
     */
    String sha512(String input) {
        String hashString = "";
        try {
            StringBuilder hexString = new StringBuilder();
            MessageDigest digest;
            digest = MessageDigest.getInstance("SHA-512");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            for (byte aMessageDigest : messageDigest) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, which
                // zero-pads each byte. For example, byte 0x0A gives 10+256=266, which is "10a", so
                // "0a" is kept. Byte 0xFF (-1) is masked to 255, giving 511, which is "1ff", so
                // "ff" is kept.
                String hex = Integer.toString((aMessageDigest & 0xff) + 0x100, 16).substring(1);
                hexString.append(hex);
            }
            hashString = hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashString;
    }

    @Override
    public void onPaymentSuccess(Object response) {
        try {
            // The response is cast to a HashMap. If it is not one, a ClassCastException skips
            // openOrderDetails and is only printed.
            String payuResponse = (String) ((HashMap<?, ?>) response).get("payuResponse");
            screen.openOrderDetails();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentFailure(Object response) {
        try {
            String payuResponse = (String) ((HashMap<?, ?>) response).get("payuResponse");
            screen.openOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
        try {
            screen.openOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        try {
            String errorMessage = errorResponse.getErrorMessage();
            screen.openOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebViewProperties(WebView webView, Object o) {
        Log.d("TAG", "setWebViewProperties: testing");
        webView.setPadding(0,0,0,0);
        // An initial scale of 1 together with a wide viewport and overview mode makes the page
        // load zoomed out to fit its width. Built-in zoom controls let the user zoom back in.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);

    }
}
