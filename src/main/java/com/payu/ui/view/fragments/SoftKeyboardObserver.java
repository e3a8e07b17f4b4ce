package com.payu.ui.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

/**
 * Shows the soft keyboard on true and hides it on false. Nothing happens while the owner's
 * activity is absent or finishing. Expects a non-null Boolean.
 */
public final class SoftKeyboardObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public SoftKeyboardObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        Activity activity = owner.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (manager == null || focused == null) {
            return;
        }
        if (it) {
            manager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
