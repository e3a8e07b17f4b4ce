/*
 * Handles the server's reply to making an address the default. On success it stores the address
 * through DavaiApplication.savePrimaryAddress and makes it the primary, default-delivery and
 * selected entry in place of every other entry in the sheet's list. It then refreshes the adapter
 * and broadcasts an "update" intent with the address to the "AddressReceiver" action. Error
 * replies show the server's message or a generic one, and both callbacks stop the animation and
 * hide ivLoader.
 */
package com.bralevex.davai.address;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.AddressResponse;
import com.bralevex.davai.api.models.login.Address2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetDefaultAddressCallback implements Callback<AddressResponse> {

    public final SelectAddressSheet sheet;
    public final Address2 address;

    public SetDefaultAddressCallback(SelectAddressSheet sheet, Address2 address) {
        this.sheet = sheet;
        this.address = address;
    }


    @Override
    public void onResponse(Call<AddressResponse> call, final Response<AddressResponse> response) {
        sheet.binding.ivLoader.clearAnimation();
        // Only the ivLoader image is hidden here; loaderView keeps its visibility.
        sheet.binding.ivLoader.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            AddressResponse addressResponse = response.body();
            // A 2xx reply whose success flag is false changes nothing and shows no message.
            if (addressResponse.getSuccess()) {
                Toast.makeText(sheet.getActivity(), "Address has been set as default delivery address.", Toast.LENGTH_SHORT).show();
                DavaiApplication.savePrimaryAddress(sheet.getActivity(), address);
                // All three flags are cleared on every entry, this one included, before being set
                // on this address, so no other list entry keeps them.
                for (Address2 address1 : sheet.viewModel.addresses) {
                    address1.selected = false;
                    address1.setIsDefaultDelivery(false);
                    address1.setIsPrimary(false);
                }
                address.setIsPrimary(true);
                address.selected = true;
                address.setIsDefaultDelivery(true);
                sheet.addressAdapter.notifyDataSetChanged();

                // The sheet's own receiver gets this intent and, since the action is not "add",
                // passes the address to viewModel.updateAddress and notifies the adapter again.
                Intent intent = new Intent("AddressReceiver");
                intent.putExtra("action", "update");
                intent.putExtra("addressModel", address);
                LocalBroadcastManager.getInstance(sheet.getActivity()).sendBroadcast(intent);

            }


        } else {
            // A body that cannot be parsed as ApiError gives null and the generic message.
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError apiError = null;
                try {
                    apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    apiError = null;
                }
                if (apiError != null) {
                    Toast.makeText(sheet.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(sheet.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(sheet.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<AddressResponse> call, Throwable t) {
        // A failure leaves the list and flags as they were and shows an error message.
        sheet.binding.ivLoader.clearAnimation();
        sheet.binding.ivLoader.setVisibility(View.GONE);
        if (sheet.getActivity() != null) {
            Toast.makeText(sheet.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
