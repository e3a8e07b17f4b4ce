/*
 * Does for the confirmation field what BankImageObserver does for the account number field. Each
 * emitted Bitmap goes into the owner's confirmBankImage, and values that arrive while that field
 * is null are dropped.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

/**
 * Shows the emitted bank image in the owner's confirmation field.
 */
public final class ConfirmBankImageObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public ConfirmBankImageObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Bitmap it = (Bitmap) t;
        ImageView image = owner.confirmBankImage;
        if (image != null) {
            image.setImageBitmap(it);
        }
    }
}
