/*
 * Turns the Retrofit result of a cart-details call into CartListener calls: a 2xx body whose
 * success flag is set goes to onCartLoaded, and every other outcome goes to onResult(false,
 * message). The message comes from the exception for connectivity and API failures, from a parsed
 * ApiError where one can be read, and otherwise from a generic fallback text.
 */
package com.bralevex.davai.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.CartResponse2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartDetailsCallback implements Callback<CartResponse2> {
    public final CartListener listener;

    public CartDetailsCallback(CartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CartResponse2> call, Response<CartResponse2> response) {
        if(response.isSuccessful()) {
            if(response.body().getSuccess()) {
                listener.onCartLoaded(response.body());
            } else if (response.errorBody() != null) {
                ApiError error;
                try {
                    error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                listener.onResult(false, error != null ? error.getMessage() : "Couldn't process your request at the moment.");
            } else {
                listener.onResult(false, "Couldn't process your request at the moment.");
            }
        } else {
            // Non-2xx statuses get the generic text without reading the error body, unlike
            // CartUpdateCallback.
            listener.onResult(false, "Couldn't process your request at the moment.");
        }
    }

    @Override
    public void onFailure(Call<CartResponse2> call, Throwable throwable) {
        // ConnectivityInterceptor throws this when no network is connected, so its message reaches
        // the user as is.
        if (throwable instanceof NoConnectivityException) {
            listener.onResult(false, throwable.getMessage());
        } else if (throwable instanceof APIException) {
            listener.onResult(false, throwable.getMessage());
        } else {
            // Only unexpected failures are printed as stack traces.
            listener.onResult(false, "Couldn't process your request at the moment.");
            throwable.printStackTrace();
        }
    }
}
