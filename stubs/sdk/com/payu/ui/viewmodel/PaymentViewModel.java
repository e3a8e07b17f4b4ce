package com.payu.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Stand-in for the activity-wide payment view model of PayU CheckoutPro's UI library, which
 * payu-checkout-pro-ui 1.8.0 serves only under a shrunk name. It holds the additional charge of the
 * payment option on screen, shared by the fragments of one activity.
 */
public class PaymentViewModel extends AndroidViewModel {

    public Double additionalCharge;

    public PaymentViewModel(Application application) {
        super(application);
    }

    public void setAdditionalCharge(Double additionalCharge) {
        this.additionalCharge = additionalCharge;
    }
}
