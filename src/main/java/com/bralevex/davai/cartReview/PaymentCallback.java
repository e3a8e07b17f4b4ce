/*
 * Handles the server's reply to a payment request and starts the matching payment flow on the
 * TransactionProgressScreen it holds. Every outcome first takes down the loading overlay and
 * re-enables the retry button. A successful reply whose payment mode is "SDK" is turned into PayU
 * checkout parameters and passed to screen.openPayU. Any other successful reply opens
 * PaymentGatewayWebview on the returned URL. Errors show either the server's message or an error
 * dialog whose retry hook calls TransactionProgressScreen.retryPayment again for the same screen.
 */
package com.bralevex.davai.cartReview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.payu.base.models.PayUPaymentParams;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.orders.PaymentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PaymentResponse> {
    /**
     * Screen that this callback writes back to: its binding, isProduction, retryCallback, and the
     * methods that start the next step.
     */
    public final TransactionProgressScreen screen;

    public PaymentCallback(TransactionProgressScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull final Response<PaymentResponse> response) {
        // The loader is cleared before branching, so success, server error and parse error all
        // leave the screen free for another attempt.
        screen.binding.loaderLayout.setVisibility(View.GONE);
        screen.binding.loaderImage.clearAnimation();
        screen.binding.retryPayment.setEnabled(true);
        if (response.isSuccessful()) {
            // The mode check ignores case, so "sdk" and "SDK" both pick the in-app SDK path. A
            // null or any other mode falls through to the web page branch.
            if (response.body().getContent().getPaymentMode() != null && response.body().getContent().getPaymentMode().equalsIgnoreCase("SDK")) {
                HashMap<String, Object> additionalParams = new HashMap<>();
                // The posted salt goes to PaymentCheckoutHandler as merchantAccessKey, where it is
                // appended to each hash string before SHA-512.
                String merchantAccessKey = response.body().getContent().getPosted().getSalt();
                String vasForMobileSdk = response.body().getContent().getPosted().getVasForMobileSdkHash();
                String userCredentials = response.body().getContent().getPosted().getKey() + ":" + response.body().getContent().getPosted().getEmail();
                additionalParams.put("udf1", response.body().getContent().getPosted().getUdf1());
                // Production mode is set on the screen before the builder reads it, so this path
                // always builds production parameters.
                screen.isProduction = true;

                PayUPaymentParams payUPaymentParams = new PayUPaymentParams.Builder()
                        .setAmount(response.body().getContent().getPosted().getAmount())
                        .setIsProduction(screen.isProduction)
                        .setKey(response.body().getContent().getPosted().getKey())
                        .setProductInfo(response.body().getContent().getPosted().getProductInfo())
                        .setPhone(response.body().getContent().getPosted().getPhone())
                        .setTransactionId(response.body().getContent().getPosted().getTxnid())
                        .setFirstName(response.body().getContent().getPosted().getFirstname())
                        .setEmail(response.body().getContent().getPosted().getEmail())
                        .setSurl(response.body().getContent().getPosted().getSurl())
                        .setFurl(response.body().getContent().getPosted().getFurl())
                        .setUserCredential(userCredentials)
                        .setAdditionalParams(additionalParams)
                        .build();

                // This precomputed hash and the vas hash are not put in the params. They are
                // handed on so the checkout listener can return them when the SDK asks for those
                // hash names.
                String paymentRelatedDetails = response.body().getContent().getPosted().getPaymentRelatedDetailsForMobileSdkHash();
                screen.openPayU(payUPaymentParams, merchantAccessKey, vasForMobileSdk, paymentRelatedDetails);
            } else if (screen.getActivity() != null) {
                Intent intent = new Intent(screen.getActivity(), PaymentGatewayWebview.class);
                intent.putExtra("paymentUrl", response.body().getContent().getPaymentUrl());
                // Request code 2002 tags this launch, so the screen's result handling can tell the
                // web payment's result apart from other results.
                screen.startActivityForResult(intent, 2002);
            }
        } else {
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError apiError;
                try {
                    // A body that is not valid JSON for ApiError throws JsonParseException. That
                    // case is mapped to null and handled the same way as an unusable body.
                    apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    apiError = null;
                }
                if (apiError != null) {
                    // When the server sends a readable error, only a short toast is shown and no
                    // retry hook is set.
                    Toast.makeText(screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    screen.showErrorDialog(new APIException());
                    // The retry hook is set after the dialog is shown. It re-runs the static
                    // retryPayment for this same screen.
                    screen.retryCallback = () -> TransactionProgressScreen.retryPayment(screen);
                }
            } else {
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        TransactionProgressScreen.retryPayment(screen);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
        // A network-level failure resets the loader and offers the same retry as an unparsable
        // server error.
        screen.binding.loaderLayout.setVisibility(View.GONE);
        screen.binding.loaderImage.clearAnimation();
        screen.binding.retryPayment.setEnabled(true);
        screen.showErrorDialog(new APIException());
        screen.retryCallback = new BaseFragment.RetryCallback() {
            @Override
            public void retry() {
                TransactionProgressScreen.retryPayment(screen);
            }
        };
    }
}
