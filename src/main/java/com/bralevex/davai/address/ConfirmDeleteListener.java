/*
 * After the user confirms deletion, closes the dialog and shows the sheet's loader. It then sends
 * a delete request for the address by id, and DeleteAddressCallback handles the reply.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.api.models.login.Address2;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final Dialog dialog;
    public final Address2 address;

    public ConfirmDeleteListener(AddressAdapter addressAdapter,
                                 Dialog confirmDeleteDialog,
                                 Address2 adr){
    adapter = addressAdapter;
    dialog = confirmDeleteDialog;
    address = adr;
}

    @Override
    public void onClick(View v) {
            dialog.dismiss();
            // Requires the adapter's listener to be a SelectAddressSheet. Unlike the
            // default-change path, this also makes loaderView visible.
            SelectAddressSheet sheet = (SelectAddressSheet) adapter.listener;
            sheet.binding.loaderView.setVisibility(View.VISIBLE);
            sheet.binding.ivLoader.startAnimation(sheet.rotateAnimation);
            com.bralevex.davai.util.Helpers.api(sheet.getActivity())
                    .deleteAddress("v1/business/address/" + address.getId())
                    .enqueue(new DeleteAddressCallback(sheet, address));
    }
}
