/*
 * Handles the state-list response for the add-address screen and writes the results directly into
 * that screen's fields. On success it builds the spinner list with a "Select State" entry at index
 * 0. It then preselects the state matching the located address or, when there is none, the saved
 * address. A parseable error body becomes a toast. A failed response without a body, a
 * connectivity failure, a timeout or an APIException shows an error dialog and stores a retry
 * callback that reissues the request with a new callback. The loader is hidden first on every
 * path.
 */
package com.bralevex.davai.address;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.StateListResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class AddressLoadCallback implements Callback<StateListResponse> {
    public final AddAddressScreen screen;
    public final Context context;

    public AddressLoadCallback(AddAddressScreen addAddressScreen, Context context){
        screen = addAddressScreen;
        this.context = context;
    }

    @Override
    public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
        // Hidden before any branch, so the loader stops whichever way the response is handled.
        AddAddressScreen.hideLoader(screen);
        if (response.isSuccessful()) {
            // If the body reports no success, nothing changes and the spinner keeps whatever
            // adapter it already had.
            if (response.body().getSuccess()) {
                screen.stateList = new ArrayList<>();
                // The placeholder shifts every real state down by one, so spinner position i
                // matches stateList index i. For example, the first server state sits at position
                // 1.
                screen.stateList.add(new StateListResponse.StateItem("Select State"));
                screen.stateList.addAll(response.body().getContent().getStates());
                screen.cachedState = new StateListAdapter(context, screen.stateList);
                screen.binding.spinner.setAdapter(screen.cachedState);
                List<StateListResponse.StateItem> gateways = screen.stateList;
                if (screen.locationAddress != null && screen.locationAddress.components.adminArea != null) {
                    // There is no break, so if several names match ignoring case, the last match
                    // is the one left selected.
                    for (int i = 0; i < gateways.size(); i++) {
                        if (gateways.get(i).getStateName().equalsIgnoreCase(screen.locationAddress.components.adminArea)) {
                            screen.binding.spinner.setSelection(i);
                        }
                    }
                }
                // The saved address is consulted only when there is no located address. A located
                // address without an admin area therefore selects nothing.
                if (screen.locationAddress == null && screen.savedAddress != null) {
                    for (int i = 0; i < gateways.size(); i++) {
                        if (gateways.get(i).getStateName().equalsIgnoreCase(screen.savedAddress.getState())) {
                            screen.binding.spinner.setSelection(i);
                        }
                    }
                }
            }
        } else if (response.errorBody() != null) {
            Gson gson = new Gson();
            ApiError error;
            try {
                // Malformed JSON leaves error null, and the toast then falls back to a generic
                // APIException message.
                error = gson.fromJson(response.errorBody().charStream(),ApiError.class);
            } catch (JsonParseException e) {
                error = null;
            }
            Toast.makeText(context, error != null ? error.getMessage() : new APIException().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            screen.showErrorDialog(new APIException());
            // The retry reads the screen's context at retry time rather than reusing the context
            // captured here.
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    AddAddressScreen screen1 = AddressLoadCallback.this.screen;
                    Context context1 = screen1.getContext() ;
                    screen1.showLoader();
                    com.bralevex.davai.util.Helpers.api(context1).stateList().enqueue(new AddressLoadCallback(screen1, context1));
                }
            };
        }
    }

    @Override
    public void onFailure(Call<StateListResponse> call, Throwable t) {
        AddAddressScreen.hideLoader(screen);
        // Connectivity and timeout failures follow the same dialog-and-retry path as the
        // APIException branch below.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    AddAddressScreen screen1 = AddressLoadCallback.this.screen;
                    Context context1 = screen1.getContext();
                    screen1.showLoader();
                    com.bralevex.davai.util.Helpers.api(context1).stateList().enqueue(new AddressLoadCallback(screen1, context1));
                }
            };
        } else if (t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    AddAddressScreen screen1 = AddressLoadCallback.this.screen;
                    Context context1 = screen1.getContext();
                    screen1.showLoader();
                    com.bralevex.davai.util.Helpers.api(context1).stateList().enqueue(new AddressLoadCallback(screen1, context1));
                }
            };
        } else {
            if(t instanceof APIException)
            Toast.makeText(screen.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
