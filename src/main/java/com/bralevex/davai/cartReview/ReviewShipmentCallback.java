/*
 * Handles the payment request reply on the shipment review screen. On success it stores the order
 * id and broadcasts a local cart-cleared notice. When the payment mode is "SDK", it then starts
 * the PayU checkout with parameters and hashes from the reply's posted block. Otherwise it opens
 * the payment URL in PaymentGatewayWebview with request code 2002. Error bodies lead to an
 * invalid-quote dialog, an out-of-stock dialog or a toast with the server message. Every other
 * failure shows a generic toast.
 */
package com.bralevex.davai.cartReview;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.payu.base.models.PayUPaymentParams;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.PaymentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewShipmentCallback
implements Callback<PaymentResponse> {
    public final ReviewShipmentScreen screen;

    public ReviewShipmentCallback(ReviewShipmentScreen reviewShipmentScreen) {
        this.screen = reviewShipmentScreen;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // The loader is hidden and its layout re-enabled before the detach check, so both happen
        // for every reply.
        ReviewShipmentScreen.hideLoader(this.screen);
        this.screen.binding.loaderLayout.setEnabled(true);
        if (this.screen.getActivity() == null) {
            return;
        }
        if (response.isSuccessful()) {
            // A successful HTTP reply with a false success flag only shows the generic toast.
            if (response.body().getSuccess()) {
                this.screen.orderId = response.body().getContent().getOrderId();
                Fragment fragment = this.screen;
                // The cart-cleared broadcast goes out as soon as the order exists, before either
                // payment path starts.
                Intent intent = new Intent("cart_clear_receiver");
                intent.putExtra("isCartCleared", true);
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                // The mode is compared case-insensitively, and a null mode takes the web view
                // path.
                if (response.body().getContent().getPaymentMode() != null && response.body().getContent().getPaymentMode().equalsIgnoreCase("SDK")) {
                    HashMap<String, Object> additionalParams = new HashMap<>();
                    String paymentDetailsHash = response.body().getContent().getPosted().getPaymentRelatedDetailsForMobileSdkHash();
                    String vasHash = response.body().getContent().getPosted().getVasForMobileSdkHash();
                    // Joined with a colon; for example, key "K" and email "E" give "K:E".
                    String userCredential = response.body().getContent().getPosted().getKey() + ":" + response.body().getContent().getPosted().getEmail();
                    additionalParams.put("udf1", response.body().getContent().getPosted().getUdf1());
                    // isProduction is set on the screen first, so the builder below reads true.
                    this.screen.isProduction = true;
                    PayUPaymentParams params = new PayUPaymentParams.Builder().setAmount(response.body().getContent().getPosted().getAmount())
                            .setIsProduction(this.screen.isProduction).setKey(response.body().getContent().getPosted().getKey()).setProductInfo(response.body().getContent().getPosted().getProductInfo())
                            .setPhone(response.body().getContent().getPosted().getPhone()).setTransactionId(response.body().getContent().getPosted().getTxnid())
                            .setFirstName(response.body().getContent().getPosted().getFirstname()).setEmail(response.body().getContent().getPosted().getEmail()).setSurl(response.body().getContent().getPosted().getSurl())
                            .setFurl(response.body().getContent().getPosted().getFurl()).setUserCredential(userCredential).setAdditionalParams(additionalParams).build();
                    ReviewShipmentScreen reviewShipmentScreen = this.screen;
                    String salt = response.body().getContent().getPosted().getSalt();
                    response.body().getContent().getOrderId();
                    // Hands the built params, the salt and both server hashes to the screen to
                    // start checkout.
                    reviewShipmentScreen.openPayU(params, salt, vasHash, paymentDetailsHash);
                } else {
                    Intent webviewIntent = new Intent(this.screen.getActivity(), PaymentGatewayWebview.class);
                    webviewIntent.putExtra("paymentUrl", response.body().getContent().getPaymentUrl());
                    // Request code 2002 marks this web view's result when it returns to this
                    // fragment.
                    this.screen.startActivityForResult(webviewIntent, 2002);
                }
            } else {
                Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                apiError = new Gson()
                        .fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            // A body that fails to parse and a missing message both give the generic toast.
            if (apiError == null || apiError.getMessage() == null) {
                Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Error codes are matched case-insensitively; "quote-invalid" reuses the stock_popup
            // layout with its header, message and button text replaced.
            if (apiError.getMessage().equalsIgnoreCase("quote-invalid")) {
                ReviewShipmentScreen shipmentScreen = this.screen;
                Dialog dialog = new Dialog(shipmentScreen.getActivity());
                TextView header = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                        com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, false, R.layout.stock_popup), dialog, R.id.header);
                TextView message = (TextView) dialog.findViewById(R.id.msg);
                TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
                header.setText("Invalid Quote");
                message.setText("Your quote is invalid. Please get a new quote to place the order.");
                confirm.setText("Refresh Cart");
                // The confirm button closes the dialog, broadcasts the stock change and finishes
                // the activity.
                confirm.setOnClickListener(new QuoteErrorClickListener(shipmentScreen, dialog));
                dialog.show();
                return;
            }
            if (apiError.getMessage().equalsIgnoreCase("out-of-stock")) {
                ReviewShipmentScreen shipmentScreen = this.screen;
                Dialog dialog = new Dialog(shipmentScreen.getActivity());
                ((TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                        com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, false, R.layout.stock_popup), dialog, R.id.confirm))
                        .setOnClickListener(new StockErrorClickListener(shipmentScreen, dialog));
                dialog.show();
                return;
            }
            // Any other server message is shown word for word.
            Toast.makeText(this.screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable throwable) {
        // On a network failure the loader is hidden first, and its layout is re-enabled only while
        // the screen is attached.
        ReviewShipmentScreen.hideLoader(this.screen);
        if (this.screen.getActivity() == null) {
            return;
        }
        this.screen.binding.loaderLayout.setEnabled(true);
        Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
