package com.payu.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for the bank-account view model of PayU CheckoutPro's UI library, which
 * payu-checkout-pro-ui 1.8.0 serves only under a shrunk name: the state that the clear icon of
 * its account number field resets.
 */
public class BankAccountViewModel extends ViewModel {
    public final MutableLiveData<String> accountNumberText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> accountNumberCleared = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clearIconVisible = new MutableLiveData<>();
}
