package com.payu.ui.view.fragments;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.payu.ui.viewmodel.BankAccountViewModel;

/**
 * Stand-in for the bank-account screen of PayU CheckoutPro's UI library, which
 * payu-checkout-pro-ui 1.8.0 serves only under a shrunk name: the holder name input and the view
 * model that AccountHolderTextObserver and ClearAccountNumberClickListener work on. Neither the
 * app nor its payment jobs open this screen.
 */
public class BankAccountFragment extends Fragment {
    public EditText accountHolderNameInput;
    public BankAccountViewModel viewModel;
}
