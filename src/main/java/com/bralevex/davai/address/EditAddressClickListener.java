/*
 * Handles the edit tap on an address row. If the sheet was opened from "AddressScreen", it marks
 * just this address as selected, refreshes the list and closes the sheet. Otherwise it opens
 * ManageAddressActivity with the address passed as "addressModel".
 */
package com.bralevex.davai.address;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.api.models.login.Address2;

import java.util.Iterator;

public class EditAddressClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final Address2 address;

    public EditAddressClickListener(AddressAdapter addressAdapter, Address2 adr){
    adapter = addressAdapter;
    address = adr;
}

    @Override
    public void onClick(View v) {
        SelectAddressSheet sheet = (SelectAddressSheet) adapter.listener;
        if (sheet.calledFrom.equalsIgnoreCase("AddressScreen")) {
            // Mark only the chosen address as selected
            Iterator<Address2> iterator = sheet.viewModel.addresses.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
            address.selected = true;
            // A full refresh is used because the selected flag may have changed on any row.
            sheet.addressAdapter.notifyDataSetChanged();
            sheet.dismiss();
        } else {
            Intent intent = new Intent(sheet.getActivity(), ManageAddressActivity.class);
            intent.putExtra("addressModel", address);
            sheet.startActivity(intent);
        }
    }
}
