package com.payu.ui.view.fragments;

import android.widget.Button;

import androidx.lifecycle.Observer;

/**
 * Enables the owner's pay button on true; false disables and dims it again. Expects a non-null
 * Boolean.
 */
public final class PayButtonStateObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public PayButtonStateObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        Button button = owner.payButton;
        if (button != null) {
            button.setAlpha(it ? 1f : 0.5f);
            button.setEnabled(it);
        }
    }
}
