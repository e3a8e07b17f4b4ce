/*
 * Records each payment it is asked for and reports it failed to the checkout listener; its fetch
 * calls do nothing.
 */
package com.payu.checkoutpro.layers;

import android.app.Activity;

import com.payu.base.listeners.BaseTransactionListener;
import com.payu.base.listeners.OnCardBinInfoListener;
import com.payu.base.listeners.OnCheckOfferDetailsListener;
import com.payu.base.listeners.OnDeleteSavedOptionListener;
import com.payu.base.listeners.OnEmiDetailsListener;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.listeners.OnFetchPaymentOptionsListener;
import com.payu.base.listeners.OnIFSCDetailsListener;
import com.payu.base.listeners.OnLookupApiListener;
import com.payu.base.listeners.VerifyServiceListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardOption;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PayuToolbar;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for PayUbizApiLayer, the api layer of PayU CheckoutPro whose calls go to PayU's
 * servers, which can't be reached here. It keeps the payment params, records each payment it is
 * asked to make and answers it unpaid: the checkout listener hears onPaymentFailure with PayU's
 * response map (payuResponse status failure). Its other calls fetch nothing.
 */
public class UnpaidApiLayer extends BaseApiLayer {

    /** Payments asked for, oldest first. */
    public final List<PaymentModel> payments = new ArrayList<>();

    public UnpaidApiLayer(PayUPaymentParams params) {
        super(params, new PayUCheckoutProConfig());
    }

    @Override
    public void makePayment(PaymentModel paymentModel, PayuToolbar toolbar) {
        payments.add(paymentModel);
        PayUCheckoutProListener listener = SdkUiInitializer.INSTANCE.getCheckoutProListener();
        if (listener != null) {
            HashMap<String, Object> response = new HashMap<>();
            response.put("payuResponse", "{\"status\":\"failure\"}");
            listener.onPaymentFailure(response);
        }
    }

    /**
     * This and every override below has an empty body, so their listeners are never called, unlike
     * PayU's own layer, which answers them from PayU's servers.
     */
    @Override
    public void connectListener(Activity activity, BaseTransactionListener listener) {
    }

    @Override
    public void fetchPaymentOptions(OnFetchPaymentOptionsListener listener) {
    }

    @Override
    public void getCardBinInfo(String bin, OnCardBinInfoListener listener) {
    }

    @Override
    public void getImageForPaymentOption(ImageParam param, OnFetchImageListener listener) {
    }

    @Override
    public void verifyEligibilityAPI(PaymentOption option, VerifyServiceListener listener) {
    }

    @Override
    public void emiDetails(OnEmiDetailsListener listener) {
    }

    @Override
    public void deleteSavedOption(PaymentOption option, OnDeleteSavedOptionListener listener) {
    }

    @Override
    public void checkOfferDetails(PaymentOption option, OnCheckOfferDetailsListener listener) {
    }

    @Override
    public void callLookupApi(CardOption option, OnLookupApiListener listener) {
    }

    @Override
    public void fetchIFSCDetails(String ifsc, OnIFSCDetailsListener listener) {
    }

    @Override
    public void getBalanceFromSodexo(OnFetchPaymentOptionsListener listener) {
    }
}
