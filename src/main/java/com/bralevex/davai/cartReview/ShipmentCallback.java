/*
 * Handles the reply to a shipping-address update from ReviewShipmentScreen.updateShippingAddress,
 * keeping the screen and the address so a retry can resend it. The loader is hidden first on every
 * path, and a screen without an activity stops there. A successful reply whose success flag is
 * true reloads the cart. An error body is parsed as ApiError and leads to a retry dialog when
 * unreadable, to a toast with its message, or for the "unable-to-deliver" code to the
 * undeliverable layout. Transport failures show the throwable in the error dialog with a retry.
 */
package com.bralevex.davai.cartReview;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.StatusResponse;
import com.bralevex.davai.api.models.login.Address2;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentCallback implements Callback<StatusResponse> {

    public final ReviewShipmentScreen screen;
    public final Address2 address;

    public ShipmentCallback(ReviewShipmentScreen screen, Address2 address) {
        this.screen = screen;
        this.address = address;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        ReviewShipmentScreen.hideLoader(screen);
        if (screen.getActivity() == null) {
            return;
        }
        if (response.isSuccessful()) {
            // A 2xx body whose success flag is false does nothing beyond hiding the loader.
            if (response.body().getSuccess()) {

                screen.loadCart();
            }
        } else if (response.errorBody() != null) {

            Gson gson = new Gson();
            ApiError apiError;
            try {
                // Malformed JSON is caught and treated like a missing error; an empty stream makes
                // fromJson return null, which lands in the same branch.
                apiError = gson.fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            if (apiError == null) {
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new RetryAddressAction(this);
            } else if (!"unable-to-deliver".equalsIgnoreCase(apiError.getCode())) {
                Toast.makeText(screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                screen.binding.loaderLayout.setVisibility(View.GONE);
                screen.binding.contentLayout.setVisibility(View.GONE);
                screen.binding.textViewAmount.setVisibility(View.VISIBLE);
            }
        } else {
            screen.showErrorDialog(new APIException());
            screen.retryCallback = new RetryAddressAction(this);
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        ReviewShipmentScreen.hideLoader(screen);
        if (screen.getActivity() == null) {
            return;
        }
        // Connectivity, timeout and API failures show the error and offer to resend the same
        // address. Other throwables get the same.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new RetryShippingAction(this);

        } else if (t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new RetryShippingAction(this);
        } else {
            screen.showErrorDialog(t);
            screen.retryCallback = new RetryShippingAction(this);
        }
    }
}
