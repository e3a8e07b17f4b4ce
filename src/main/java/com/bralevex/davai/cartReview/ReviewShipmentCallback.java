package com.bralevex.davai.cartReview;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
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
        ReviewShipmentScreen.hideLoading(this.screen);
        this.screen.binding.payButton.setEnabled(true);
        if (this.screen.getActivity() == null) {
            return;
        }
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                this.screen.addressId = response.body().getData().getAddress().getId();
                Fragment fragment = this.screen;
                Intent intent = new Intent("cart_clear_receiver");
                intent.putExtra("isCartCleared", true);
                LocalBroadcastManager.getInstance(fragment.getActivity()).c(intent);
                if (response.body().getData().getPaymentMode() != null && response.body().getData().getPaymentMode().equalsIgnoreCase("SDK")) {
                    HashMap<String, Object> additionalParams = new HashMap<>();
                    String paymentDetailsHash = response.body().getData().getPayuDetails().getPaymentRelatedDetailsHash();
                    String vasHash = response.body().getData().getPayuDetails().getVasHash();
                    String userCredential = response.body().getData().getPayuDetails().getKey() + ":" + response.body().getData().getPayuDetails().getEmail();
                    additionalParams.put("udf1", response.body().getData().getPayuDetails().getUdf1());
                    this.screen.isProduction = true;
                    PayUPaymentParams params = new PayUPaymentParams.Builder().setAmount(response.body().getData().getPayuDetails().getAmount())
                            .setIsProduction(this.screen.isProduction).setKey(response.body().getData().getPayuDetails().getKey()).setProductInfo(response.body().getData().getPayuDetails().getProductInfo())
                            .setPhone(response.body().getData().getPayuDetails().getPhone()).setTransactionId(response.body().getData().getPayuDetails().getTransactionId())
                            .setFirstName(response.body().getData().getPayuDetails().getFirstName()).setEmail(response.body().getData().getPayuDetails().getEmail()).setSurl(response.body().getData().getPayuDetails().getSurl())
                            .setFurl(response.body().getData().getPayuDetails().getFurl()).setUserCredential(userCredential).setAdditionalParams(additionalParams).build();
                    ReviewShipmentScreen reviewShipmentScreen = this.screen;
                    String salt = response.body().getData().getPayuDetails().getSalt();
                    response.body().getData().getOrderId();
                    reviewShipmentScreen.startPayment(params, salt, paymentDetailsHash, vasHash);
                } else {
                    Intent webviewIntent = new Intent(this.screen.getActivity(), PaymentGatewayWebview.class);
                    webviewIntent.putExtra("paymentUrl", response.body().getData().getPaymentUrl());
                    this.screen.startActivityForResult(webviewIntent, 2002);
                }
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = new Gson()
                    .fromJson(response.errorBody().a(), ApiError.class);
            if (apiError.getMessage().equalsIgnoreCase("quote-invalid")) {
                ReviewShipmentScreen shipmentScreen = this.screen;
                Dialog dialog = new Dialog(shipmentScreen.getActivity());
                TextView header = (TextView) com.android.tools.r8.a_2.b0(0,
                        com.android.tools.r8.a_2.c0(dialog, 1, false, R.layout.stock_popup), dialog, R.id.header);
                TextView message = (TextView) dialog.findViewById(R.id.msg);
                TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
                header.setText("Invalid Quote");
                message.setText("Your quote is invalid. Please get a new quote to place the order.");
                confirm.setText("Refresh Cart");
                confirm.setOnClickListener(new QuoteErrorClickListener(shipmentScreen, dialog));
                dialog.show();
                return;
            }
            if (apiError.getMessage().equalsIgnoreCase("out-of-stock")) {
                ReviewShipmentScreen shipmentScreen = this.screen;
                Dialog dialog = new Dialog(shipmentScreen.getActivity());
                ((TextView) com.android.tools.r8.a_2.b0(0,
                        com.android.tools.r8.a_2.c0(dialog, 1, false, R.layout.stock_popup), dialog, R.id.confirm))
                        .setOnClickListener(new StockErrorClickListener(shipmentScreen, dialog));
                dialog.show();
                return;
            }
            Toast.makeText(this.screen.getActivity(), apiError.getDescription(), 0).show();
        } else {
            Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", 0).show();
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable throwable) {
        ReviewShipmentScreen.hideLoading(this.screen);
        if (this.screen.getActivity() == null) {
            return;
        }
        this.screen.binding.payButton.setEnabled(true);
    }
}
