package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.checkoutpro.layers.UnpaidApiLayer;
import com.payu.ui.SdkUiInitializer;

/**
 * How a library caller shows the net-banking account screen: it hands PayU's UI an api layer for
 * an SI payment (the unpaid stand-in here) and opens the fragment for a net-banking option.
 */
public class NetBankingAccountExample extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayUPaymentParams params = new PayUPaymentParams.Builder()
                .setAmount("100")
                .setPayUSIParams(new PayUSIParams.Builder().build())
                .build();
        SdkUiInitializer.INSTANCE.setApiLayer(new UnpaidApiLayer(params));

        PaymentModel paymentModel = new PaymentModel();
        paymentModel.setPaymentOption(new PaymentOption());
        Bundle arguments = new Bundle();
        arguments.putParcelable("paymentModel", paymentModel);
        NetBankingAccountFragment fragment = new NetBankingAccountFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
}
