/*
 * Converts a wishlist call's Retrofit result into CartWishlistListener calls. A 2xx body whose
 * success flag is set goes to onWishlistLoaded; every other outcome goes to onResult(false,
 * message). Unlike the WishlistApi helpers, it neither changes the wishlist count nor broadcasts,
 * and it parses the error body of non-2xx responses as ApiError so the server's message can be
 * shown.
 */
package com.bralevex.davai.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishlistCallback implements Callback<WishlistMessageResponse> {
    public final CartWishlistListener listener;

    public WishlistCallback(CartWishlistListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<WishlistMessageResponse> call, final Throwable t) {
        // ConnectivityInterceptor's exception and API exceptions carry user-facing messages, so
        // they are forwarded unchanged.
        if (t instanceof NoConnectivityException) {
            listener.onResult(false, t.getMessage());
        } else if (t instanceof APIException) {
            listener.onResult(false, t.getMessage());
        } else {
            // The stack trace is printed only for failures of unexpected types.
            listener.onResult(false, "Couldn't process your request at the moment.");
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<WishlistMessageResponse> call, Response<WishlistMessageResponse> response) {
        if(response.isSuccessful()) {
            if(response.body().getSuccess()) {
                listener.onWishlistLoaded(response.body());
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
