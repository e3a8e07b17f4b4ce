package com.payu.ui.view.fragments;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Highlights the owner's account type field while its picker is open (true) and sets it back to
 * plain on false. Expects a non-null Boolean.
 */
public final class AccountTypeStateObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public AccountTypeStateObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        RelativeLayout layout = owner.accountTypeLayout;
        if (layout != null) {
            layout.setBackgroundResource(it ? R.drawable.payu_rounded_corner_image_for_edittext_highlighted : R.drawable.payu_rounded_corner_image_for_edittext);
        }
    }
}
