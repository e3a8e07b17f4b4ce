/*
 * Click handler that resets the account number state held in the fragment's view model: it empties
 * the text, marks the number as cleared and hides the clear icon.
 */
package com.payu.ui.view.fragments;

import android.view.View;

public final class ClearAccountNumberClickListener implements android.view.View.OnClickListener {

    public final BankAccountFragment owner;

    public ClearAccountNumberClickListener(BankAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        com.payu.ui.viewmodel.BankAccountViewModel model = owner.viewModel;
        // No view model yet means the click is ignored.
        if (model != null) {
            model.accountNumberText.setValue("");
            model.accountNumberCleared.setValue(true);
            model.clearIconVisible.setValue(false);
        }
    }
}
