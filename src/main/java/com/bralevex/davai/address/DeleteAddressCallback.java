/*
 * Handles the server's reply to an address delete started from a SelectAddressSheet. On success it
 * removes the address from the sheet's shared view-model list, passes selection on if needed,
 * refreshes the adapter and shows a toast. On an error reply it shows the server's message or a
 * generic one. Both callbacks first stop the loader animation and hide the loader view.
 */
package com.bralevex.davai.address;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.AddressResponse;
import com.bralevex.davai.api.models.login.Address2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAddressCallback implements Callback<AddressResponse> {

    /**
     * The sheet whose binding, view model, adapter and listener are changed here; address is the
     * deleted entry, found in the list with List.indexOf, so Address2.equals decides the match.
     */
    public final SelectAddressSheet sheet;
    public final Address2 address;

    public DeleteAddressCallback(SelectAddressSheet sheet, Address2 address) {
        this.sheet = sheet;
        this.address = address;
    }


    @Override
    public void onResponse(Call<AddressResponse> call, final Response<AddressResponse> response) {
        sheet.binding.ivLoader.clearAnimation();
        sheet.binding.loaderView.setVisibility(View.GONE);

        // A 2xx reply whose success flag is false changes nothing and shows no message.
        if (response.isSuccessful()) {
            AddressResponse addressResponse = response.body();
            if (addressResponse.getSuccess()) {
                // The position is taken before removal so the same index can be passed to
                // notifyItemRemoved below.
                int pos = sheet.viewModel.addresses.indexOf(address);
                sheet.viewModel.addresses.remove(pos);
                // a deleted selected address hands the selection to the first primary address
                if (address.selected) {
                    for (Address2 address2 : sheet.viewModel.addresses) {
                        if (address2.getIsPrimary()) {
                            address2.selected = true;
                            sheet.listener.onAddressSelected(address2);
                            break;
                        }
                    }
                }
                // The removal is announced first, then a range change over the items left;
                // notifyDataSetChanged then rebinds every row so a selection flag moved above is
                // shown.
                sheet.addressAdapter.notifyItemRemoved(pos);
                sheet.addressAdapter.notifyItemRangeChanged(0, sheet.viewModel.addresses.size());
                sheet.addressAdapter.notifyDataSetChanged();
                Toast.makeText(sheet.getActivity(), "Address deleted.", Toast.LENGTH_SHORT).show();
            }


        } else {

            // The error body is parsed as ApiError; a body that is not valid JSON gives null and
            // falls back to the generic message.
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError apiError;
                try {
                    apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    apiError = null;
                }
                Toast.makeText(sheet.getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(sheet.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onFailure(Call<AddressResponse> call, Throwable t) {
        // A transport failure only hides the loader; the list stays unchanged and no message is
        // shown.
        sheet.binding.ivLoader.clearAnimation();
        sheet.binding.loaderView.setVisibility(View.GONE);
    }
}
