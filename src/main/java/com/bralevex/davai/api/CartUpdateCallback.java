/*
 * Handles the Retrofit result of a cart-changing call. On success it notifies the listener, then
 * sends a local broadcast named cart_update_receiver carrying the new line-item count so other
 * screens can refresh. Failures go to onResult(false, message), with the message taken from the
 * exception, from an ApiError parsed out of the error body, or from a generic fallback. Unlike
 * CartDetailsCallback, non-2xx responses also have their error body parsed.
 */
package com.bralevex.davai.api;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.CartResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CartUpdateCallback implements Callback<CartResponse> {
    public final CartWishlistListener listener;
    /**
     * Used only as the context for LocalBroadcastManager.
     */
    public final Activity activity;

    public CartUpdateCallback(CartWishlistListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CartResponse> call, final Throwable t) {
        // ConnectivityInterceptor's exception carries a ready-made message, so it is passed
        // through.
        if (t instanceof NoConnectivityException) {
            listener.onResult(false, t.getMessage());
        } else if (t instanceof APIException) {
            listener.onResult(false, t.getMessage());
        } else {
            listener.onResult(false, "Couldn't process your request at the moment.");
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {

        if(response.isSuccessful()) {
            if(response.body().getSuccess()) {
                // The listener is notified before the broadcast goes out; for example, a cart
                // holding three line items broadcasts cart_count 3.
                listener.onCartUpdated(response.body());
                List<CartResponse.CartLineItem> cartLineItems = response.body().getContent().getCart().getLineItems();

                Intent cartUpdateIntent = new Intent("cart_update_receiver");
                cartUpdateIntent.putExtra("cart_count", cartLineItems.size());
                cartUpdateIntent.putExtra("isCartUpdated", true);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(cartUpdateIntent);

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
    }
}
