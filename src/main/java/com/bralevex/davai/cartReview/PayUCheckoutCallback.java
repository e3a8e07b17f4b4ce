/*
 * Connects the PayU checkout SDK to the shipment review screen. The SDK asks for hashes through
 * generateHash. Two named hashes come precomputed from the constructor, and any other hash is
 * computed locally as SHA-512 of the SDK's hash string with the salt appended. The payment outcome
 * callbacks record "success" or "fail" in the screen's paymentStatus field. setWebViewProperties
 * makes the SDK's web page fit the width of the view.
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

public class PayUCheckoutCallback
implements PayUCheckoutProListener {
    public final ReviewShipmentScreen screen;
    /**
     * Returned unchanged when the SDK asks for payment_related_details_for_mobile_sdk.
     */
    public final String relatedDetailsHash;
    /**
     * Returned unchanged when the SDK asks for vas_for_mobile_sdk.
     */
    public final String vasHash;
    /**
     * Appended to the SDK's hash string before digesting any other hash name.
     */
    public final String salt;

    public PayUCheckoutCallback(ReviewShipmentScreen reviewShipmentScreen, String string, String string2, String string3) {
        this.screen = reviewShipmentScreen;
        this.relatedDetailsHash = string;
        this.vasHash = string2;
        this.salt = string3;
    }

    @Override
    public void generateHash(HashMap<String, String> hashMap, PayUHashGenerationListener payUHashGenerationListener) {
        String hashName = hashMap.get("hashName");
        String hashString = hashMap.get("hashString");
        // If either key is missing or empty, the request is dropped and the listener receives no
        // hashes.
        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashString)) {
            HashMap<String, String> hashes = new HashMap<>();
            // Names are matched case-insensitively, and each reply map holds only the one
            // requested name.
            if (hashName.equalsIgnoreCase("payment_related_details_for_mobile_sdk")) {
                hashes.put(hashName, this.relatedDetailsHash);
                payUHashGenerationListener.onHashGenerated(hashes);
            } else if (hashName.equalsIgnoreCase("vas_for_mobile_sdk")) {
                hashes.put(hashName, this.vasHash);
                payUHashGenerationListener.onHashGenerated(hashes);
            } else {
                // The hash input is the SDK's string followed directly by the salt, with no
                // separator.
                String data = com.bralevex.davai.util.Snippets.builder(hashString).append(this.salt).toString();
                int init = ReviewShipmentScreen.CLASS_INIT;
                String hash;
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    MessageDigest digest = MessageDigest.getInstance("SHA-512");
                    // getBytes encodes with the platform default charset.
                    digest.update(data.getBytes());
                    byte[] bytes = digest.digest();
                    for (byte value : bytes) {
                        // Adding 256 forces three hex digits, and substring(1) drops the leading
                        // 1, so each byte becomes two lowercase digits; for example, byte 0x0a
                        // gives 266, then "10a", then "0a".
                        stringBuilder.append(Integer.toString((value & 0xff) + 256, 16).substring(1));
                    }
                    hash = stringBuilder.toString();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    // If digesting throws, an empty hash is still delivered to the listener for
                    // this name.
                    hash = "";
                }
                hashes.put(hashName, hash);
                payUHashGenerationListener.onHashGenerated(hashes);
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        try {
            errorResponse.getErrorMessage();
            // Errors, cancellations and failures all set the same "fail" status.
            this.screen.paymentStatus = "fail";
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPaymentCancel(boolean bl) {
        try {
            this.screen.paymentStatus = "fail";
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPaymentFailure(Object object) {
        try {
            String payuResponse = (String) ((HashMap) object).get("payuResponse");
            this.screen.paymentStatus = "fail";
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(Object object) {
        try {
            String payuResponse = (String) ((HashMap) object).get("payuResponse");
            this.screen.paymentStatus = "success";
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void setWebViewProperties(WebView webView, Object object) {
        Log.d("TAG", "setWebViewProperties: testing");
        // Padding is removed and the initial scale is set to 1, so together with the wide viewport
        // and overview mode the page loads zoomed out to fit the view.
        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
    }
}
