/*
 * Opens the address picker sheet from the product screen, passing the primary address id and an
 * "InfoScreen" origin. The sheet's selection and close listeners are wired to this activity.
 */
package com.bralevex.davai.search;

import android.os.Bundle;
import android.view.View;

import com.bralevex.davai.address.SelectAddressSheet;

public final class AddressSheetClickListener implements View.OnClickListener {
    public final ProductInfoActivity activity;

    public AddressSheetClickListener(final ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final SelectAddressSheet addressBottomSheet = new SelectAddressSheet();
        Bundle bundle = new Bundle();
        // primaryAddress must be set before any click, because its id is read here.
        bundle.putInt("addressId", activity.primaryAddress.getId());
        bundle.putString("calledFrom", "InfoScreen");
        addressBottomSheet.setArguments(bundle);
        addressBottomSheet.show(activity.getSupportFragmentManager(), "AddressBottomSheet");

        addressBottomSheet.listener = new ShippingAddressSelector(activity);
        addressBottomSheet.closeListener = new NoOpAddressListener(activity);
    }
}
