package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the account-details screen of PayU CheckoutPro's UI library, which
 * payu-checkout-pro-ui 1.8.0 serves only under a shrunk name: the account type text that
 * AccountTypeTextObserver fills. Neither the app nor its payment jobs open this screen.
 */
public class AccountDetailsFragment extends Fragment {
    public TextView accountTypeText;
}
