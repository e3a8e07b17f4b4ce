/*
 * Runs when the user confirms a default-address change. It closes the dialog and starts the
 * sheet's spinning loader. It then sends the address back as an update with the primary flag set,
 * and SetDefaultAddressCallback handles the reply.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.api.models.address.UpdateAddressRequest;
import com.bralevex.davai.api.models.login.Address2;

public class ConfirmDefaultChangeListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final Dialog dialog;
    public final Address2 address;

    public ConfirmDefaultChangeListener(AddressAdapter addressAdapter,
                                        Dialog confirmDefaultChangeDialog,
                                        Address2 address){
    adapter = addressAdapter;
    dialog = confirmDefaultChangeDialog;
    this.address = address;
}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Requires the adapter's listener to be a SelectAddressSheet. The loader is started before
        // the request so it covers the wait.
        SelectAddressSheet sheet = (SelectAddressSheet) adapter.listener;
        sheet.binding.ivLoader.startAnimation(sheet.rotateAnimation);
        sheet.binding.ivLoader.setVisibility(View.VISIBLE);
        // Resend the address with the primary flag set
        UpdateAddressRequest request = new UpdateAddressRequest();
        // Every field is copied from the stored address, so isPrimary is the only value that
        // differs from what the address already holds.
        request.setLatitude(address.getLatitude());
        request.setLongitude(address.getLongitude());
        request.setAddressLine1(address.getAddressLine1());
        request.setAddressLine2(address.getAddressLine2());
        request.setLandmark(address.getLandmark());
        request.setCity(address.getCity());
        request.setState(address.getState());
        request.setPincode(address.getPincode());
        request.setIsPrimary(true);
        // The update targets the address by putting its id in the request path.
        com.bralevex.davai.util.Helpers.api(sheet.getActivity())
                .updateAddress("v1/business/address/" + address.getId(), request)
                .enqueue(new SetDefaultAddressCallback(sheet, address));

    }
}
