/*
 * Takes each emitted value as a Bitmap and shows it in the owner's bankImage view. A value that
 * arrives while that field is null is dropped, not kept for later.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

/**
 * Shows the emitted bank image in the owner's account number field.
 */
public final class BankImageObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public BankImageObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Bitmap it = (Bitmap) t;
        ImageView image = owner.bankImage;
        if (image != null) {
            image.setImageBitmap(it);
        }
    }
}
