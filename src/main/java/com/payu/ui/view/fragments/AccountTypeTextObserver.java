/*
 * LiveData observer that writes each emitted String into the account details fragment's account
 * type text view, and skips the update while that view reference is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class AccountTypeTextObserver<T> implements Observer {

    public final AccountDetailsFragment owner;

    public AccountTypeTextObserver(AccountDetailsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        String it = (String) t;
        TextView textView = owner.accountTypeText;
        if (textView != null) {
            textView.setText(it);
        }
    }
}
