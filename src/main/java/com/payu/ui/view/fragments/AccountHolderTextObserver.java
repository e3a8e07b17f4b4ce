/*
 * LiveData observer that copies each emitted String into the bank account fragment's account
 * holder name field, and does nothing while that field reference is null.
 */
package com.payu.ui.view.fragments;

import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class AccountHolderTextObserver<T> implements Observer {

    public final BankAccountFragment owner;

    public AccountHolderTextObserver(BankAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        String it = (String) t;
        EditText input = owner.accountHolderNameInput;
        if (input != null) {
            input.setText(it);
        }
    }
}
