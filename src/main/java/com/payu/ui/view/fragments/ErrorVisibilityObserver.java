/*
 * Observer that maps a Boolean onto the visibility of the fragment's consent text. True shows it,
 * and false sets it to GONE so it also stops taking layout space.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class ErrorVisibilityObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public ErrorVisibilityObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        if (it) {
            TextView visibleText = owner.consentText;
            // A null reference means the view was never bound, so the change is skipped.
            if (visibleText != null) {
                visibleText.setVisibility(View.VISIBLE);
            }
        } else {
            TextView hiddenText = owner.consentText;
            if (hiddenText != null) {
               hiddenText.setVisibility(View.GONE);
            }
        }
    }
}
