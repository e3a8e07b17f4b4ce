package com.payu.ui.view.fragments;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

/**
 * Sets the emitted drawable as the background of the owner's account number field.
 */
public final class AccountNumberStateObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public AccountNumberStateObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Integer it = (Integer) t;
        RelativeLayout layout = owner.accountNumberLayout;
        if (layout != null) {
            layout.setBackgroundResource(it);
        }
    }
}
