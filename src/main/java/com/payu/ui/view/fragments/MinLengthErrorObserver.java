package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows the owner's min-length error on true and removes it on false. Expects a non-null Boolean.
 */
public final class MinLengthErrorObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public MinLengthErrorObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        TextView errorText = owner.minLengthErrorText;
        if (errorText != null) {
            errorText.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }
}
