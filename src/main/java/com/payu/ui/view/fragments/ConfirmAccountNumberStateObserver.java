/*
 * Takes each emitted value as a drawable resource id and sets it as the background of the owner's
 * confirmAccountNumberLayout, skipping it while that field is null.
 */
package com.payu.ui.view.fragments;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

/**
 * Sets the emitted drawable as the background of the owner's confirmation field.
 */
public final class ConfirmAccountNumberStateObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public ConfirmAccountNumberStateObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        // A null value passes the cast but throws on unboxing in setBackgroundResource.
        Integer it = (Integer) t;
        RelativeLayout layout = owner.confirmAccountNumberLayout;
        if (layout != null) {
            layout.setBackgroundResource(it);
        }
    }
}
