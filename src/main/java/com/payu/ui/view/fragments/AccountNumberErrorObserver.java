package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows the owner's mismatch error on true and removes it on false. Expects a non-null Boolean.
 */
public final class AccountNumberErrorObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public AccountNumberErrorObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        TextView errorText = owner.accountNumberErrorText;
        if (errorText != null) {
            errorText.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }
}
