/*
 * Observer that closes the fragment's bottom sheet when true is emitted. False, or a sheet
 * reference that is still null, changes nothing.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

public final class DismissBottomSheetObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;
    public DismissBottomSheetObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        if (it) {
            com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = owner.bottomSheet;
            if (sheet != null) {
                sheet.dismiss();
            }
        }
    }
}
