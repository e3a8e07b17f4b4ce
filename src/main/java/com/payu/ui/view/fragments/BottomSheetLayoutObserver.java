package com.payu.ui.view.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.CustomBottomSheetDialog;

/**
 * Opens the emitted layout in a bottom sheet kept as the owner's bottomSheet, with the owner as its
 * listener. Nothing opens while the owner's activity is absent or finishing.
 */
public final class BottomSheetLayoutObserver<T> implements Observer {

    public final NetBankingAccountFragment owner;

    public BottomSheetLayoutObserver(NetBankingAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Integer it = (Integer) t;
        FragmentActivity activity = owner.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CustomBottomSheetDialog sheet = CustomBottomSheetDialog.newInstance(it);
        sheet.setListener(owner);
        owner.bottomSheet = sheet;
        sheet.show(activity.getSupportFragmentManager(), "bottomSheet");
    }
}
